/*
 * Navigation directions from the home screen to the settings screen, carrying the chosen ringtone
 * in the arguments bundle under the key "item_ringtone".
 */
package app.home.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarerio.ringtones.helpers.datamodel.RingtoneModel
import com.brarerio.ringtones.wingtech.R
import java.io.Serializable

data class HomeToSettingsAction(
	val itemRingtone: RingtoneModel,
) : NavDirections {
	override val actionId: Int
		get() = R.id.action_homeFragment_to_settingsFragment

	/**
	 * A new Bundle is built on each read of arguments.
	 */
	override val arguments: Bundle get() =
		Bundle().apply {
			// The branch is chosen by RingtoneModel's declared interfaces at runtime, with
			// Parcelable checked first; if it implements neither, the exception is thrown when
			// arguments is read, not at construction.
			when {
				Parcelable::class.java.isAssignableFrom(RingtoneModel::class.java) ->
					putParcelable("item_ringtone", itemRingtone as Parcelable)
				Serializable::class.java.isAssignableFrom(RingtoneModel::class.java) ->
					putSerializable("item_ringtone", itemRingtone as Serializable)
				else ->
					throw UnsupportedOperationException(RingtoneModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}

	override fun toString(): String = "ActionHomeFragmentToSettingsFragment(itemRingtone=$itemRingtone)"
}
