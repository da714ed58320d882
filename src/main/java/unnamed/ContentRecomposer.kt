/*
 * Stores the arguments of one RegistryContent call so the composer can replay that call later with
 * a new Composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * 重组回调：使用捕获的参数重新调用 [RegistryContent]
 */
class ContentRecomposer(
    val content: Registry<Any>,
    val modifier: Modifier,
    val spacing: State<Float>,
    val onChange: (Any?) -> Any?,
    val alignment: ScopeValue,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Sets bit 0x01 of the captured changed mask before the call; the incoming p2 is not used.
     */
    override fun invoke(p1: Composer, p2: Int) {
        RegistryContent(
            content,
            modifier,
            spacing,
            onChange,
            alignment,
            p1,
            changed or 0x01,
        )
    }
}
