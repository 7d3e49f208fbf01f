/*
 * Navigation directions from the player screen to the settings screen, passing one ringtone under
 * "item_ringtone", the same key the home-screen action uses.
 */
package app.player.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarerio.ringtones.helpers.datamodel.RingtoneModel
import com.brarerio.ringtones.wingtech.R
import java.io.Serializable

data class PlayerToSettingsAction(
	val itemRingtone: RingtoneModel,
) : NavDirections {
	override val actionId: Int
		get() = R.id.action_playerFragment_to_settingsFragment

	override val arguments: Bundle get() =
		Bundle().apply {
			// A class implementing both interfaces is stored as a Parcelable. Implementing neither
			// makes reading arguments throw UnsupportedOperationException.
			when {
				Parcelable::class.java.isAssignableFrom(RingtoneModel::class.java) ->
					putParcelable("item_ringtone", itemRingtone as Parcelable)
				Serializable::class.java.isAssignableFrom(RingtoneModel::class.java) ->
					putSerializable("item_ringtone", itemRingtone as Serializable)
				else ->
					throw UnsupportedOperationException(RingtoneModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}

	override fun toString(): String = "ActionPlayerFragmentToSettingsFragment(itemRingtone=$itemRingtone)"
}
