// Stands in for an R8-renamed class of androidx.fragment (no served class has this name) that the app's
// fragment factories (ResultMapper3, MapHolderFactory) are handed; they call none of its members.
package androidx.fragment.app;

public class f {
}
