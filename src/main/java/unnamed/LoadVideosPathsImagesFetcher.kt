/*
 * Runs a single suspendable step that queries the MediaStore external video collection through
 * MediaStorePathsQuery, giving it the resolver and the onLoaded callback, and returns what that
 * query yields. create copies the captured useCase, resolver and onLoaded into a fresh instance,
 * and invoke runs that copy from the start. invokeSuspend is a two-state machine driven by label.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import com.zenbevex.superapp.pro.domain.usecase.gallery.videos.LoadVideosPathsUseCase

@ft1(
    c = "com.zenbevex.superapp.pro.domain.usecase.gallery.videos.LoadVideosPathsUseCase\$invoke\$imagesFromExternalDeferred\$1",
    f = "LoadVideosPathsUseCase.kt",
    l = [22],
    m = "invokeSuspend"
)
class LoadVideosPathsImagesFetcher(
    val useCase: LoadVideosPathsUseCase,
    val resolver: ContentResolver,
    val onLoaded: bl3,
    completion: dh1<in LoadVideosPathsImagesFetcher>?,
) : fb8(2, completion as dh1<Any?>?), rl3 {
    /**
     * Machine state: 0 before the query starts and 1 once it has been launched; invokeSuspend
     * rejects any other value.
     */
    var label = 0

    override fun create(obj: Any?, completion: dh1<*>): dh1<gy8> {
        val fetcher = LoadVideosPathsImagesFetcher(
            useCase,
            resolver,
            onLoaded,
            completion as dh1<in LoadVideosPathsImagesFetcher>
        )
        return fetcher as dh1<gy8>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as oi1, p2 as dh1<*>) as LoadVideosPathsImagesFetcher).invokeSuspend(
            gy8.a
        )
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val state = label
        if (state != 0) {
            // On resumption the incoming value is the query result; it goes through h37.b and is
            // then returned unchanged.
            if (state == 1) {
                h37.b(obj)
                return obj
            }
            up9.a("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        h37.b(obj)
        val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Set before the call so that a later resume takes the state-1 branch instead of launching
        // the query again.
        label = 1
        // Queries the video paths on a background dispatcher; the result may be the suspension marker.
        val result = tm0.i(d22.f, MediaStorePathsQuery(onLoaded, resolver, uri, null), this)
        val suspended = qi1.COROUTINE_SUSPENDED
        // When the call suspends, the marker is passed up and the result arrives later through the
        // label-1 path.
        if (result === suspended) {
            return suspended
        }
        return result
    }
}
