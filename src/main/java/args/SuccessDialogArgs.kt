/*
 * Carries the success dialog's message through a Bundle under "successArg".
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

data class SuccessDialogArgs(val successArg: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("successArg", successArg) }

    companion object {
        /**
         * A bundle lacking the string throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessDialogArgs =
            SuccessDialogArgs(requireNotNull(bundle.getString("successArg")) { "Argument \"successArg\" is missing" })
    }
}
