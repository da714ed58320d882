// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only what the first commit's SDK pieces use: a service that ServiceWrapper holds.
package yads;

public class x00 {
}
