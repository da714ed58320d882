// Stands in for firebase-encoders-proto's ProtobufEncoder (its R8-renamed member is not in the
// published jar), the members ProtoEncoder and ProtoEncodable call: the builder's fallback encoder
// for a type that has no encoder registered, which fails with EncodingException, and the builder
// that takes a configurator.
package com.google.firebase.encoders.proto

import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.config.Configurator

class ProtobufEncoder private constructor() {
    class Builder internal constructor() {
        fun configureWith(config: Configurator): Builder = this

        fun build(): ProtobufEncoder = ProtobufEncoder()

        companion object {
            @JvmStatic
            fun a(value: Any, context: ObjectEncoderContext): Unit =
                throw EncodingException("Couldn't find encoder for type " + value.javaClass.canonicalName)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
