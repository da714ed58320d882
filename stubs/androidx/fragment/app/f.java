// Stands in for an R8-renamed fragment host class that the first commit names in androidx.fragment.app and that
// the served fragment jar does not hold; MapHolderFactory only receives it.
package androidx.fragment.app;

public class f {
}
