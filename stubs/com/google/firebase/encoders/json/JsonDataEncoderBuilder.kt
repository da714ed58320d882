// Stands in for firebase-encoders-json's JsonDataEncoderBuilder (its R8-renamed member is not in
// the published jar), the one member JsonEncoder calls: the fallback encoder for a type that has
// no encoder registered, which fails with EncodingException.
package com.google.firebase.encoders.json

import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoderContext

class JsonDataEncoderBuilder private constructor() {
    companion object {
        @JvmStatic
        fun b(value: Any, context: ObjectEncoderContext): Unit =
            throw EncodingException("Couldn't find encoder for type " + value.javaClass.canonicalName)
    }
}
