package unnamed

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.peekandpop.shalskar.peekandpop.PeekController
import com.zenbevex.superapp.pro.R
import java.io.File

/** Shows the picture in the peek view when the peek opens. */
class FilePreview(val file: File) : (PeekController, View, Int) -> Unit {
    override fun invoke(peek: PeekController, view: View, index: Int) {
        peek.peekView.requireViewById<ImageView>(R.id.peek_image).setImageBitmap(BitmapFactory.decodeFile(file.path))
    }
}
