// Stands in for androidx.javascriptengine's JavaScriptException (javascriptengine, not on the class path).
package androidx.javascriptengine

open class JavaScriptException(message: String?) : Exception(message)
