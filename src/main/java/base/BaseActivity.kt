/*
 * The locale is swapped by wrapping the base context, so every resource lookup in a subclass uses
 * it.
 */
package base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.brarerio.ringtones.helpers.di.DIComponent
import java.util.Locale

/**
 * Applies the saved language ("selectedLanguageCodeBirds", default "en") to the activity, so a
 * restarted activity shows the language chosen on a language screen.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * A field initializer runs before attachBaseContext, so preferences can already be read there.
     */
    val diComponent = DIComponent()

    override fun attachBaseContext(newBase: Context) {
        val languageCode = diComponent.sharedPreferenceUtils.sharedPreferences
            .getString("selectedLanguageCodeBirds", "en") ?: "en"
        // This is a copy, so the incoming context's own configuration stays unchanged.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale(languageCode))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }
}
