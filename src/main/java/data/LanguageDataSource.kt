/*
 * Supplies the fixed list of offered languages, each with a code, a name written in that language
 * and a flag drawable.
 */
package data

import com.brarerio.ringtones.helpers.datamodel.LanguageItem
import com.brarerio.ringtones.wingtech.R

/**
 * A new list is built on each call. A code that is not listed, or differs in case, leaves every
 * language unselected.
 */
class LanguageDataSource {
    /**
     * The languages the app offers; the one whose code is selectedCode is marked selected.
     */
    fun getLanguages(selectedCode: String): List<LanguageItem> = listOf(
        LanguageItem("en", "English", R.drawable.flag_en),
        LanguageItem("ar", "العربية", R.drawable.flag_ar),
        LanguageItem("es", "Español", R.drawable.flag_es),
        LanguageItem("fr", "Français", R.drawable.flag_fr),
        LanguageItem("hi", "हिन्दी", R.drawable.flag_hi)
    ).onEach { it.isSelected = it.languageCode == selectedCode }
}
