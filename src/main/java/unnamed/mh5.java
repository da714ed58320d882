/*
 * Lets callers add and remove menu providers of type uh5.
 */
package unnamed;

public interface mh5 {
  void addMenuProvider(uh5 provider);

  void removeMenuProvider(uh5 provider);
}
