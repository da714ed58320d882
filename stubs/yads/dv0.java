// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only what the first commit's SDK pieces use: an ad view's session (no members used).
package yads;

public class dv0 {
}
