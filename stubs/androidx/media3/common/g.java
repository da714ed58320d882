// Stands in for an R8-renamed class of the app's shrunk media3 (no served media3-common class has this name),
// which BundleConverter only passes through: a set of event flags.
package androidx.media3.common;
public class g {
}
