// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only the members the
// first commit's SDK pieces use: the owner of an event (no members used).
package com.kwai.network.a;

public class hc {
}
