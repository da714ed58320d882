/*
 * ElementHandler narrowed to HandlerItem elements, declaring no members of its own.
 */
package unnamed;

public interface ItemHandler extends ElementHandler<HandlerItem> {
}
