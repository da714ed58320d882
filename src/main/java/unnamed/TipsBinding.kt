/*
 * Inflates fragment_personalized_tips and resolves each required child by id into typed fields,
 * with the native-ad block wrapped through NativeAdBinding.bind; no binding is built unless every
 * id resolves.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_personalized_tips. */
class TipsBinding(
    val root: FrameLayout,
    val alreadyCleanedText: TextView,
    val backBtn: ImageView,
    val canBeFreedText: TextView,
    val centerInfo: LinearLayout,
    val freedSize: TextView,
    val headerDescript: TextView,
    val mainContBtn: TextView,
    val mainContBtnContainer: LinearLayout,
    val problemsDetectedText: TextView,
    val recycler: RecyclerView,
    val tipsNativeAd: NativeAdBinding,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TipsBinding {
            // With attach true the inflater returns the parent rather than the layout's root, so
            // the cast and the lookups then apply to the parent.
            val root = inflater.inflate(R.layout.fragment_personalized_tips, parent, attach) as FrameLayout
            // The local find takes T from the constructor parameter it fills; a missing id fails
            // with the resource's full name.
            fun <T : View> find(id: Int): T = ViewLookup.findChildViewById<T>(id, root)
                ?: ResourceErrors.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            return TipsBinding(
                root, find(R.id.alreadyCleanedText), find(R.id.backBtn), find(R.id.canBeFreedText), find(R.id.centerInfo),
                find(R.id.freedSize), find(R.id.headerDescript), find(R.id.mainContBtn), find(R.id.mainContBtnContainer),
                find(R.id.problemsDetectedText), find(R.id.recycler), NativeAdBinding.bind(find(R.id.tipsNativeAd)),
            )
        }
    }
}
