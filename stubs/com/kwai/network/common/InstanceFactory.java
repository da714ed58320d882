// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: a factory of instances of a type.
package com.kwai.network.common;

public interface InstanceFactory<T> {
    T create();
}
