// Stands in for an R8-renamed ViewPager2 helper that the first commit names in androidx.viewpager2.widget and that
// the served viewpager2 jar does not hold; PagerHolder only keeps a reference to it.
package androidx.viewpager2.widget;

public class c {
}
