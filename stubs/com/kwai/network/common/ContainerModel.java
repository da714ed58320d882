// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: an ad container's model (no members used).
package com.kwai.network.common;

public class ContainerModel {
}
