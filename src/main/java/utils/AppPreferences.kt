/*
 * Wraps one SharedPreferences instance without reading or writing it itself.
 */
package utils

import android.content.SharedPreferences

class AppPreferences(val sharedPreferences: SharedPreferences)
