/*
 * Pairs a class with the factory that creates its instances, as a fixed binding.
 */
package com.kwai.network.common;

public class TypedBinding<T> {
    public final Class<T> type;
    public final InstanceFactory<T> factory;

    public TypedBinding(Class<T> type, InstanceFactory<T> factory) {
        this.type = type;
        this.factory = factory;
    }
}
