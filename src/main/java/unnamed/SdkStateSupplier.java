/*
 * Each call returns the result of yads.vu0.f(); nothing is cached.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class SdkStateSupplier implements Function0 {

  @Override
  public final Object invoke() {
    return yads.vu0.f();
  }
}
