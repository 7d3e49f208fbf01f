/*
 * Callback interface that is handed one LanguageItem per call.
 */
package listener

import com.brarerio.ringtones.helpers.datamodel.LanguageItem

interface OnLanguageSelectedListener {
    fun onLanguageSelected(languageItem: LanguageItem)
}
