/*
 * Directions for the home-to-player action, passing position as an Int under "position"; each read
 * of arguments builds a new Bundle.
 */
package app.home.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarerio.ringtones.wingtech.R

data class HomeToPlayerAction(
	val position: Int,
) : NavDirections {
	override val actionId: Int
		get() = R.id.action_homeFragment_to_playerFragment

	override val arguments: Bundle
		get() = Bundle().apply { putInt("position", position) }
}
