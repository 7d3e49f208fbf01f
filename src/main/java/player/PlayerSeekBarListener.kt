/*
 * Connects a seek bar to the fragment's mediaPlayer and reacts only to drags by the user.
 */
package player

import android.widget.SeekBar
import com.brarerio.ringtones.ui.fragments.player.PlayerFragment

/**
 * Seeks the player to the second the user drags the seek bar to.
 */
class PlayerSeekBarListener(private val fragment: PlayerFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // progress counts seconds while seekTo takes milliseconds, so progress 42 seeks to 42000.
        // Changes made by code and a null mediaPlayer do nothing.
        if (fromUser) fragment.mediaPlayer?.seekTo(progress * 1000)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
