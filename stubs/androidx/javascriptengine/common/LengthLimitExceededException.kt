// Stands in for androidx.javascriptengine.common's LengthLimitExceededException (javascriptengine, not on the
// class path): a read went past its length limit.
package androidx.javascriptengine.common

class LengthLimitExceededException(message: String?) : Exception(message)
