/*
 * Checks that RingtoneModel survives a Parcel round trip and that equals and hashCode of both
 * models depend on every field. Also checks that NextValueSequence yields values from its seed
 * until the next function returns null.
 */
package com.brarerio.ringtones.helpers.datamodel

import android.app.Application
import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sequences.NextValueSequence
import testsupport.AppTest

/** The value types and NextValueSequence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValueTypesTest : AppTest() {
    /**
     * Each variant changes one field. A variant that compares equal, or hashes the same, shows
     * that field is ignored.
     */
    private fun <T> assertAllFieldsCount(base: T, same: T, variants: List<T>) {
        assertEquals(base, same); assertEquals(base.hashCode(), same.hashCode())
        for (v in variants) { assertNotEquals(base, v); assertNotEquals(base.hashCode(), v.hashCode()) }
    }

    @Test
    fun modelsParcelAndCompareByAllFields() {
        fun r(t: String = "T", ms: Int = 65000, s: String = "01:05", u: Int = 1, bg: Int = 2, img: Int = 3) =
            RingtoneModel(t, ms, s, u, bg, img)
        val tone = r()
        val parcel = Parcel.obtain()
        tone.writeToParcel(parcel, 0)
        // Rewinds the parcel before reading, or createFromParcel would start after the written
        // data.
        parcel.setDataPosition(0)
        val back = RingtoneModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertAllFieldsCount(tone, back, listOf(r(t = "U"), r(ms = 9), r(s = "9"), r(u = 9), r(bg = 9), r(img = 9)))

        fun l(c: String = "en", n: String = "English", f: Int = 1, sel: Boolean = false) =
            LanguageItem(c, n, f).also { it.isSelected = sel }
        // isSelected is set after construction and still counts in equals and hashCode.
        assertAllFieldsCount(l(), l(), listOf(l(c = "fr"), l(n = "French"), l(f = 2), l(sel = true)))
    }

    @Test
    fun nextValueSequenceRunsFromSeedUntilNull() {
        val seq = NextValueSequence({ 1 }) { if (it < 3) it + 1 else null }
        assertEquals(listOf(1, 2, 3), seq.toList())
        val it = seq.iterator()
        // Repeated hasNext calls must not advance the iterator, so all three values still follow.
        it.hasNext(); it.hasNext()
        assertEquals(listOf(1, 2, 3), it.asSequence().toList())
        // A null seed gives an empty sequence.
        assertEquals(emptyList<Int>(), NextValueSequence<Int>({ null }) { it }.toList())
    }
}
