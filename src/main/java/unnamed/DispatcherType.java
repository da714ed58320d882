/*
 * Lists four dispatcher kinds with a boolean flag that is false only for IO.
 */
package unnamed;

public enum DispatcherType {
   UI(true),
   Worker(true),
   IO(false),
   Primary(true);

   public final boolean isMainThreadSafe;

   private DispatcherType(boolean isMainThreadSafe) {
      this.isMainThreadSafe = isMainThreadSafe;
   }
}
