/*
 * Writes settings into one private SharedPreferences file. Both setters save through the edit
 * helper, which applies rather than commits, so the disk write happens in the background.
 */
package utils

import android.content.Context
import androidx.core.content.edit

/**
 * Reads and writes the app's settings in the "AppSharedPrefs" file.
 */
class AppManager(context: Context) {
    val preferences = context.getSharedPreferences("AppSharedPrefs", Context.MODE_PRIVATE)

    fun setPreferencesString(key: String, value: String) {
        preferences.edit { putString(key, value) }
    }

    fun setShowFirstScreenBirds(show: Boolean) {
        preferences.edit { putBoolean("showFirstScreenBirds", show) }
    }
}
