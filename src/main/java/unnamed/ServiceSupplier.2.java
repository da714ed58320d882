package unnamed;

public final class ServiceSupplier implements InstanceProvider {

  @Override
  public final Object get() {
    // Each call returns a new instance. Nothing is cached.
    return new SuppliedService();
  }
}
