// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: where an ad action came from (no members used).
package com.kwai.network.common;

public class ActionSource {
}
