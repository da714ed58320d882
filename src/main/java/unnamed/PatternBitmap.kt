package unnamed

import android.graphics.Bitmap

/** One drawn pattern of the dead pixels test's third step; aspect is height / width. */
class PatternBitmap(val bitmap: Bitmap, val type: PatternType, val aspect: Float) {
    enum class PatternType { PATTERN_1, PATTERN_2, PATTERN_3, PATTERN_4 }
}
