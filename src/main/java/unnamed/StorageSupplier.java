/*
 * SupplierBase specialisation whose single method returns a Storage.
 */
package unnamed;

public interface StorageSupplier extends SupplierBase {
    Storage getStorage();
}
