/*
 * Streams a JSON array of Asset objects to a callback one at a time. Also gets or creates the
 * coroutine scope stored in a view model under the lifecycle library's JOB_KEY, holding LOCK so
 * that concurrent callers share one scope.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineUtils {
    @JvmStatic
    fun parseJsonStream(s: String, mr: Gson, dl: Function1<Asset, Unit>) {
        // Empty text or a top-level JSON null produces no callbacks. Any other non-array value
        // makes beginArray throw.
        if (s.isEmpty()) return
        JsonReader(StringReader(s)).use { reader ->
            if (reader.peek() == JsonToken.NULL) return@use
            reader.beginArray()
            while (reader.hasNext()) {
                val asset: Asset = mr.fromJson(
                    reader,
                    TypeToken.get(Asset::class.java)
                )
                // Each asset reaches the callback as soon as it is parsed, before the rest of the
                // array is read.
                dl(asset)
            }
            reader.endArray()
        }
    }

    @JvmStatic
    fun getViewModelScope(p: p99): h21 {
        val obj = LOCK
        synchronized<Any>(obj) {
            var h: h21? =
                p.c("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY") as h21?
            if (h == null) {
                // Falls back to the empty context when no main dispatcher is available.
                var c1: CoroutineContext = EmptyCoroutineContext
                try {
                    c1 = Dispatchers.Main.immediate
                } catch (e: NotImplementedError) {
                } catch (e: IllegalStateException) {
                }
                // SupervisorJob keeps one failed child from cancelling its siblings. The new scope
                // is stored before returning, so later calls get the same one.
                h = h21(c1.plus(SupervisorJob()))
                p.a(
                    "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
                    h
                )
            }
            return h!!
        }
    }

    @JvmField
    val LOCK = ip7()
}
