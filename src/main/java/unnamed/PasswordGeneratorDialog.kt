/*
 * Builds and shows a password generator dialog for a fragment: three toggle rows pick digits,
 * letters and symbols, a slider sets the length, and buttons generate or copy. Views come from a
 * PasswordGeneratorBinding over the inflated layout. Backgrounds come from the factories passed
 * in, each called with a color and a pixel size. password is the shared state: updateStrength
 * fills it, and resetPassword empties it on show and on every toggle change.
 */
package unnamed

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.zenbevex.superapp.pro.R

import java.security.SecureRandom

class PasswordGeneratorDialog(
    @JvmField val fragment: Fragment,
    val inflater: LayoutInflater,
    val colorBackgroundFactory: (Int, Int) -> Drawable,
    val toggleFactory: (Int, Int) -> Drawable,
    val thumbFactory: (Int, Int) -> Drawable,
    val trackFactory: (Int, Int) -> Drawable
) {
    /**
     * Empty means no password has been generated yet.
     */
    @JvmField var password: String = ""

    /**
     * The thumb is a 22dp square added to the track; styleToggle then places and colors it to
     * match checked.
     */
    fun createToggle(row: LinearLayout, track: FrameLayout): GeneratorDialogToggle {
        val thumb = View(fragment.requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(dp(22), dp(22), Gravity.CENTER_VERTICAL or Gravity.END)
        }
        track.background = toggleFactory.invoke(Color.parseColor("#172348"), dp(11))
        track.addView(thumb)
        return GeneratorDialogToggle(row, track, thumb).also(::styleToggle)
    }

    /**
     * Checked and unchecked use different thumb colors. Replacing layoutParams moves the thumb to
     * the track's end or start.
     */
    fun styleToggle(toggle: GeneratorDialogToggle) {
        toggle.thumb.background = toggleFactory.invoke(
            Color.parseColor(if (toggle.checked) "#48C7F3" else "#9AA4BA"),
            dp(11)
        )
        toggle.thumb.layoutParams = FrameLayout.LayoutParams(
            dp(22),
            dp(22),
            Gravity.CENTER_VERTICAL or if (toggle.checked) Gravity.END else Gravity.START
        )
        toggle.track.background = toggleFactory.invoke(Color.parseColor("#172348"), dp(11))
    }

    /**
     * Converts dp to pixels with the fragment's screen density, truncating; at density 2.75,
     * dp(22) gives 60.
     */
    fun dp(value: Int): Int {
        return (value * fragment.resources.displayMetrics.density).toInt()
    }

    /**
     * Opens the generator: a length slider (8 to 30), the kinds of characters (each row toggles),
     * Generate, and Copy (which generates first when there is no password yet).
     */
    fun show(): AlertDialog {
        val root = inflater.inflate(R.layout.dialog_password_generator, null)
        val binding = PasswordGeneratorBinding(root)
        // The length starts at 16, within the slider's range of 8 to 30.
        val length = ClickOption().apply { value = 16 }
        val numbers = createToggle(binding.numbersRow, binding.numbersTrack)
        val letters = createToggle(binding.lettersRow, binding.lettersTrack)
        val symbols = createToggle(binding.symbolsRow, binding.symbolsTrack)
        // Any toggle change discards the current password, so the old password is not left in
        // place under a new selection.
        for (toggle in listOf(numbers, letters, symbols)) {
            toggle.row.setOnClickListener {
                toggle.checked = !toggle.checked
                styleToggle(toggle)
                resetPassword(this, binding)
            }
        }
        binding.lengthLabel.text = fragment.getString(R.string.secret_folder_password_length, length.value)
        binding.sliderTrack.setOnTouchListener(PasswordSliderTouchListener(binding, length, this))
        binding.lengthBarTrack.addOnLayoutChangeListener(SliderLayoutListener(length, binding))
        resetPassword(this, binding)
        binding.generateBtn.setOnClickListener { ResultTaskAction(this, length, numbers, letters, symbols, binding).invoke() }
        binding.copyBtn.setOnClickListener { PasswordCopyAction(this, length, numbers, letters, symbols, binding).invoke() }
        // dismissDialog is bound only once the dialog is shown; before that it does nothing.
        return AlertDialog.Builder(fragment.requireContext()).setView(root).create().also { it.show(); dismissDialog = it::dismiss }
    }

    /** Closes the shown generator (TextFieldUpdateAction runs it once the password is in the form's field). */
    @JvmField var dismissDialog: () -> Unit = {}

    /**
     * All three kinds start checked, so the first password draws from all of them.
     */
    data class GeneratorDialogToggle(
        val row: LinearLayout,
        val track: FrameLayout,
        val thumb: View,
        var checked: Boolean = true
    )

    data class PasswordStrength(val color: Int, val textRes: Int)

    companion object {

        @JvmStatic
        fun setStrengthBarWidth(option: ClickOption, binding: PasswordGeneratorBinding) {
            // Maps lengths 8 to 30 onto the track width: 8 gives 0, 19 gives half and 30 the full
            // width. Coercing the width to at least 1 keeps the product usable before layout, and
            // a height of -1 is MATCH_PARENT.
            val fillRatio = (option.value - 8) / 22.0f
            val trackWidth = binding.lengthBarTrack.width.coerceAtLeast(1)
            binding.lengthBarFill.layoutParams = FrameLayout.LayoutParams((trackWidth * fillRatio).toInt(), -1)
        }

        /**
         * Despite its name, also generates a new password of the chosen length from the checked
         * kinds, then styles the box by how many kinds are on.
         */
        @JvmStatic
        fun updateStrength(
            dialog: PasswordGeneratorDialog,
            option: ClickOption,
            numberToggle: GeneratorDialogToggle,
            letterToggle: GeneratorDialogToggle,
            symbolToggle: GeneratorDialogToggle,
            binding: PasswordGeneratorBinding
        ) {
            val length = option.value
            val includeNumbers = numberToggle.checked
            val includeLetters = letterToggle.checked
            val includeSymbols = symbolToggle.checked

            val poolBuilder = StringBuilder()
            if (includeNumbers) poolBuilder.append("0123456789")
            if (includeLetters) poolBuilder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
            if (includeSymbols) poolBuilder.append("!@#$%^&*()_-+=[]{}")

            // With all toggles off, the pool falls back to digits and letters, while categoryCount
            // stays 0 and the risky style is shown.
            val pool = poolBuilder.toString().ifEmpty { "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" }
            val random = SecureRandom()
            dialog.password = buildString {
                repeat(length) {
                    // Each character is drawn independently with SecureRandom, so characters can
                    // repeat; digits plus letters give a 62-character pool.
                    append(pool[random.nextInt(pool.length)])
                }
            }

            val categoryCount = listOf(includeNumbers, includeLetters, includeSymbols).count { it }
            // Counts toggles, not pool content: three on gives strong, two gives weak, one or none
            // gives risky.
            val strength = when (categoryCount) {
                3 -> PasswordStrength(Color.parseColor("#48A868"), R.string.secret_folder_password_strong)
                2 -> PasswordStrength(Color.parseColor("#E2942E"), R.string.secret_folder_password_weak)
                else -> PasswordStrength(Color.parseColor("#C83832"), R.string.secret_folder_password_risky)
            }
            // The strength string takes the password as its format argument.
            binding.passwordText.text = dialog.fragment.getString(strength.textRes, dialog.password)
            binding.passwordBox.background = dialog.colorBackgroundFactory.invoke(strength.color, dialog.dp(15))
        }

        @JvmStatic
        fun resetPassword(dialog: PasswordGeneratorDialog, binding: PasswordGeneratorBinding) {
            dialog.password = ""
            binding.passwordText.text = dialog.fragment.getString(R.string.secret_folder_password_not_generated)
            binding.passwordBox.background = dialog.colorBackgroundFactory.invoke(Color.parseColor("#3C75C0"), dialog.dp(15))
        }

    }
}
