/*
 * Holds one untyped delegate and casts it on each call. execute needs a Computation and returns
 * its result, while a passes the delegate to the static yads.cb4.b. Each call throws
 * ClassCastException unless the delegate has the matching type.
 */
package unnamed;

/** Forwards a task execution or a cleanup call to the wrapped object. */
public final class DelegatingTask implements TaskGuard.Task, yads.g2 {
  public final Object delegate;

  public DelegatingTask(Object delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object execute() {
    return ((Computation) delegate).compute();
  }

  public void a() {
    yads.cb4.b((yads.cb4) delegate);
  }
}
