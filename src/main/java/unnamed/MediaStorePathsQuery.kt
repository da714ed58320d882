package unnamed

import android.content.ContentResolver
import android.net.Uri
import com.zenbevex.superapp.pro.domain.usecase.gallery.videos.queryMediaPaths

/**
 * The background part of LoadVideosPathsImagesFetcher: the file paths (DATA) of the MediaStore
 * rows under [uri]; [onLoaded] runs once they are read.
 */
class MediaStorePathsQuery(
    val onLoaded: bl3,
    val resolver: ContentResolver,
    val uri: Uri,
    completion: dh1<Any?>?,
) : fb8(2, completion), rl3 {

    @Suppress("UNCHECKED_CAST")
    override fun create(obj: Any?, completion: dh1<*>): dh1<gy8> =
        MediaStorePathsQuery(onLoaded, resolver, uri, completion as dh1<Any?>) as dh1<gy8>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as dh1<*>) as MediaStorePathsQuery).invokeSuspend(gy8.a)

    override fun invokeSuspend(obj: Any?): Any? {
        h37.b(obj)
        val paths = queryMediaPaths(resolver, uri)
        onLoaded.invoke()
        return paths
    }
}
