// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: the base of its view components, over a model.
package com.kwai.network.common;

public abstract class BaseComponent<M> {
}
