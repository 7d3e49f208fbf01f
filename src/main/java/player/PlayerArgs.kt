/*
 * Navigation arguments holding one int under the key "position". fromBundle gives 0 when the key
 * is missing.
 */
package player

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlayerArgs(val position: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("position", position) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerArgs = PlayerArgs(bundle.getInt("position"))
    }
}
