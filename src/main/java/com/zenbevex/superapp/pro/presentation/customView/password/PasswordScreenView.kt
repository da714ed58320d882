/*
 * Builds a PIN keypad as a vertical LinearLayout: a status line, a line of dots, then four rows of
 * three keys. Digit keys add to a shared buffer, and each change redraws the dots. When the buffer
 * reaches PIN_LENGTH, it is copied, cleared and posted as a PasswordSubmitTask.
 */
package com.zenbevex.superapp.pro.presentation.customView.password

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.ClickSupplier
import unnamed.PasswordSubmitTask

/**
 * The PIN pad of the private folder's lock screen: a status line, one dot per PIN digit and the
 * keys 0-9 with a back key. Once all digits are typed the PIN goes to onPasswordEntered and the
 * dots empty again.
 */
class PasswordScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var onPasswordEntered: (String) -> Unit = {}

    /**
     * Holds the digits typed so far. Its length never exceeds PIN_LENGTH and sets how many dots
     * are filled.
     */
    private val entered = StringBuilder()

    val statusText = TextView(context).apply { gravity = Gravity.CENTER }

    private val dotsText = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(statusText)
        addView(dotsText)
        // Twelve keys in groups of three give four rows. The empty key is a disabled spacer that
        // keeps 0 in the middle of the bottom row.
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", BACK_KEY)
        keys.chunked(3).forEach { row ->
            val line = LinearLayout(context)
            row.forEach { key ->
                val button = Button(context)
                button.text = key
                button.tag = key
                when {
                    key == BACK_KEY -> button.setOnClickListener { ClickSupplier(this, 2).invoke() }
                    key.isEmpty() -> button.isEnabled = false
                    else -> button.setOnClickListener { onDigitClicked(key) }
                }
                // Zero width with weight 1 gives the three buttons of a row equal shares of its
                // width.
                line.addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        updateDots()
    }

    fun setStatus(text: CharSequence) {
        statusText.text = text
    }

    private fun onDigitClicked(digit: String) {
        // Ignores taps once the buffer is full.
        if (entered.length >= PIN_LENGTH) return
        entered.append(digit)
        updateDots()
        if (entered.length == PIN_LENGTH) {
            val password = entered.toString()
            // Clearing before the post empties the pad at once. For example, typing 1, 2, 3, 4
            // posts "1234" and leaves four empty dots.
            entered.setLength(0)
            updateDots()
            post(PasswordSubmitTask(this, password))
        }
    }

    /** The back key takes the last typed digit away. */
    fun onBackClicked() {
        // With nothing typed, it only redraws.
        if (entered.isNotEmpty()) entered.setLength(entered.length - 1)
        updateDots()
    }

    private fun updateDots() {
        // With two digits typed, this shows "●●○○".
        dotsText.text = "●".repeat(entered.length) + "○".repeat(PIN_LENGTH - entered.length)
    }

    companion object {
        const val PIN_LENGTH = 4
        const val BACK_KEY = "⌫"
    }
}
