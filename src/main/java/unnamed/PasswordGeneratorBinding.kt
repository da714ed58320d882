/*
 * Looks up the password generator dialog's views from root as the binding is built, so a missing
 * id throws at construction. SliderLayoutListener waits until the view it listens to has a width,
 * detaches itself, and then hands its option and the binding to
 * PasswordGeneratorDialog.setStrengthBarWidth.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/**
 * View binding of dialog_password_generator (also called PasswordDialogBinding, PasswordSettings,
 * PasswordResult and GeneratorState).
 */
class PasswordGeneratorBinding(@JvmField val root: View) {
    @JvmField val lengthLabel: TextView = root.requireViewById(R.id.lengthLabel)
    @JvmField val sliderTrack: FrameLayout = root.requireViewById(R.id.sliderTrack)
    @JvmField val lengthBarTrack: FrameLayout = root.requireViewById(R.id.lengthBarTrack)
    @JvmField val lengthBarFill: View = root.requireViewById(R.id.lengthBarFill)
    @JvmField val passwordBox: LinearLayout = root.requireViewById(R.id.passwordBox)
    @JvmField val passwordText: TextView = root.requireViewById(R.id.passwordText)
    @JvmField val numbersRow: LinearLayout = root.requireViewById(R.id.numbersRow)
    @JvmField val numbersTrack: FrameLayout = root.requireViewById(R.id.numbersTrack)
    @JvmField val lettersRow: LinearLayout = root.requireViewById(R.id.lettersRow)
    @JvmField val lettersTrack: FrameLayout = root.requireViewById(R.id.lettersTrack)
    @JvmField val symbolsRow: LinearLayout = root.requireViewById(R.id.symbolsRow)
    @JvmField val symbolsTrack: FrameLayout = root.requireViewById(R.id.symbolsTrack)
    @JvmField val generateBtn: TextView = root.requireViewById(R.id.generateBtn)
    @JvmField val copyBtn: TextView = root.requireViewById(R.id.copyBtn)
}

/** Sizes the length bar once its track has been laid out, then stops listening. */
class SliderLayoutListener(val option: ClickOption, val binding: PasswordGeneratorBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        // A layout pass with zero width is skipped, and the listener stays attached for the next
        // pass.
        if (v.width <= 0) return
        // The listener is removed before sizing, so a relayout caused by the resize does not call
        // it again.
        v.removeOnLayoutChangeListener(this)
        PasswordGeneratorDialog.setStrengthBarWidth(option, binding)
    }
}
