/*
 * Shows a language list, records the row the user picks, and on Continue stores that language's
 * code in preferences, then starts a new MainActivity and finishes the current one. The list is
 * first built from the stored code, defaulting to "en", and is rebuilt from the picked code on
 * each selection.
 */
package com.brarerio.ringtones.ui.fragments.languages

import android.content.Intent
import adapter.LanguageAdapter
import ads.InterstitialAdHolder
import androidx.core.content.edit
import listeners.DebounceClickListener
import com.brarerio.ringtones.helpers.datamodel.LanguageItem
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.fragments.BaseFragment
import com.brarerio.ringtones.wingtech.R
import databinding.LanguageBinding
import data.LanguageDataSource
import listener.OnLanguageSelectedListener

class FragmentLanguage : BaseFragment<LanguageBinding>(R.layout.fragment_language),
    OnLanguageSelectedListener {

    val adapterLanguage by lazy { LanguageAdapter(this) }
    val dpLanguages by lazy { LanguageDataSource() }
    var selectedLanguage: LanguageItem? = null

    /**
     * Keeps the pick only in memory and resubmits a list built for the new code; nothing is saved
     * until Continue is tapped.
     */
    override fun onLanguageSelected(languageItem: LanguageItem) {
        selectedLanguage = languageItem
        val updatedList = dpLanguages.getLanguages(languageItem.languageCode)
        adapterLanguage.submitList(updatedList)
    }

    override fun initViews() {
        binding.languagesList.adapter = adapterLanguage
        val languageCode =
            diComponent.repository.preferences.getString("selectedLanguageCodeBirds", "en") ?: "en"
        val languages = dpLanguages.getLanguages(languageCode)
        adapterLanguage.submitList(languages)
        // A tap does nothing until onLanguageSelected has set selectedLanguage. The code is
        // written before the new MainActivity starts, and the ad flag is set just before the
        // launch.
        binding.btnContinue.setOnClickListener(DebounceClickListener(500) {
            selectedLanguage?.let {
                diComponent.repository.preferences.edit {
                    putString("selectedLanguageCodeBirds", it.languageCode)
                }
                val activity = activity as MainActivity
                InterstitialAdHolder.shouldShowAd = true
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
        })
    }

    override fun observeData() {

    }
}
