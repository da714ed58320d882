package unnamed

import kotlinx.serialization.KSerializer

/** A [KSerializer] that exposes the serializers of its children and type parameters. */
public interface GenericKSerializer<T> : KSerializer<T> {
    /** Children serializers. */
    public fun childSerializers(): Array<KSerializer<*>>

    /** Type parameter serializers. */
    public fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZERS_ARRAY
}
