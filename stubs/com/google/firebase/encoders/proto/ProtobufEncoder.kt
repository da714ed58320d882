// Stands in for firebase-encoders-proto's ProtobufEncoder (its R8-renamed member is not in the
// published jar), the one member ProtoEncoder calls: the builder's fallback encoder for a type
// that has no encoder registered, which fails with EncodingException.
package com.google.firebase.encoders.proto

import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoderContext

class ProtobufEncoder private constructor() {
    class Builder private constructor() {
        companion object {
            @JvmStatic
            fun a(value: Any, context: ObjectEncoderContext): Unit =
                throw EncodingException("Couldn't find encoder for type " + value.javaClass.canonicalName)
        }
    }
}
