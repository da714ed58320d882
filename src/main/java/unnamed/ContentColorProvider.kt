package unnamed

import androidx.compose.runtime.Composable

object ContentColorProvider : v47 {
    @Composable
    override fun a(): Long {
        return q31.b.also { y31.e(it) }
    }

    @Composable
    override fun b(): j47 {
        val lum = y31.e(q31.b)
        // A value from y31.e above 0.5 selects w47.b, otherwise w47.c.
        return if (lum > 0.5)
            w47.b
        else
            w47.c
    }
}
