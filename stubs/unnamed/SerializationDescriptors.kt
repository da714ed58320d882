// Stands in for two internal kotlinx.serialization descriptors that the decompiled
// SerialDescriptor.serialClass() (unnamed/ErrorClassifier.kt) names: the contextual descriptor
// with its class, and the nullable wrapper with its original.
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(SealedSerializationApi::class)
abstract class ContextualDescriptor(val kClass: KClass<*>) : SerialDescriptor

@OptIn(SealedSerializationApi::class)
abstract class NullableDescriptor(val original: SerialDescriptor) : SerialDescriptor
