/*
 * Groups the single-method callback that hands over a loaded Typeface.
 */
package app.tasks

import android.graphics.Typeface

class FontResources {
    /** Receives a loaded typeface. */
    fun interface TypefaceCallback {
        fun deliverTypeface(typeface: Typeface)
    }
}
