package unnamed;

public final class SdkStateSupplier implements NoArgFunction {

  @Override
  public final Object invoke() {
    // Each call returns whatever yads.vu0.f() yields, unchanged.
    return yads.vu0.f();
  }
}
