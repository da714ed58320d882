/*
 * Immutable value that pairs a non-null payload with a priority and an optional product data.
 * equals, hashCode and toString depend only on these three fields.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;

/**
 * An event payload together with its {@link Priority} and optional {@link ProductData}.
 */
public final class TransportEvent<T> {
  public final T payload;
  public final Priority priority;
  public final ProductData productData;

  @SuppressWarnings("unchecked")
  public TransportEvent(Object payload, Priority priority, ProductData productData) {
    if (payload == null) {
      // A null payload is rejected. Should fail return, throw null still raises a
      // NullPointerException.
      ResourceErrors.fail("Null payload");
      throw null;
    }
    this.payload = (T) payload;
    this.priority = priority;
    this.productData = productData;
  }

  public final ProductData getProductData() {
    return productData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof TransportEvent) {
        TransportEvent<?> that = (TransportEvent<?>) o;
        // payload and priority are dereferenced, so equals and hashCode need a non-null priority.
        // Only productData may be null, and two nulls count as equal.
        if (payload.equals(that.payload) && this.priority.equals(that.priority)) {
          ProductData productData = this.productData;
          if (productData == null
              ? that.getProductData() == null
              : productData.equals(that.getProductData())) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in as h = (h ^ fieldHash) * 1000003, with a null productData counting
    // as 0, so the hash covers the same fields that equals compares.
    int h = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
    ProductData productData = this.productData;
    return ((productData == null ? 0 : productData.hashCode()) ^ h) * 1000003;
  }

  @Override
  public final String toString() {
    // code and eventContext always print as the literal null, because no such fields exist here.
    return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData="
        + productData + ", eventContext=null}";
  }
}
