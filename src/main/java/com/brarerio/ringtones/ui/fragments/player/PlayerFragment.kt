/*
 * Plays ringtones from the home view model's shared list in a looping MediaPlayer, starting at the
 * position given in the navigation arguments. Each button handler picks a target index and calls
 * playTrack. playTrack either toggles pause on the current track or releases the old player and
 * creates a new one, then resets the seek bar and its periodic task. updateControls keeps the
 * play/pause icon and title in step, and stopPlayback, also run from onStop, releases the player
 * and cancels the pending task.
 */
package com.brarerio.ringtones.ui.fragments.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.navArgs
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.ui.fragments.BaseFragment
import com.brarerio.ringtones.wingtech.R
import databinding.PlayerBinding
import kotlin.jvm.internal.Ref
import logging.logError
import player.PlayerArgs
import player.PlayerSeekBarListener
import app.player.actions.PlayerToSettingsAction
import app.tasks.TaskRunnable

class PlayerFragment : BaseFragment<PlayerBinding>(R.layout.fragment_player) {

    var mediaPlayer: MediaPlayer? = null
    /**
     * Index into homeViewModel.ringtones of the loaded track. The handlers treat -1 as no track
     * and fall back to DEFAULT_INDEX.
     */
    var currentPosition = DEFAULT_INDEX
    val navArgs: PlayerArgs by navArgs()
    val handler = Handler(Looper.getMainLooper())
    lateinit var runnable: TaskRunnable

    override fun observeData() {

    }

    override fun initViews() {

        // Set before the list loads, so the first playTrack below sees an equal index with no
        // player and takes the create path.
        currentPosition = navArgs.position

        binding.controlMusic.buttonNext.setSafeOnClickListener {
            val nextPosition = currentPosition + 1
            // Wraps to the start: with 5 ringtones and currentPosition 4, next is 5, past the last
            // index 4, so track 0 plays.
            playTrack(if (nextPosition > (diComponent.homeViewModel.ringtones.size - 1)) 0 else nextPosition)
        }

        binding.controlMusic.buttonPrevious.setSafeOnClickListener {
            val nextPosition = currentPosition - 1
            // Wraps to the end: from 0 the previous index is -1, so index size - 1 plays.
            playTrack(if (nextPosition < 0) diComponent.homeViewModel.ringtones.size - 1 else nextPosition)
        }

        binding.controlMusic.buttonPlayPause.setSafeOnClickListener {
            playTrack(if (currentPosition != -1) currentPosition else DEFAULT_INDEX)
        }

        binding.controlMusic.btnDownloadRingtone.setSafeOnClickListener {
            val mPos = if (currentPosition == -1) DEFAULT_INDEX else currentPosition
            navigateTo(
                R.id.playerFragment, PlayerToSettingsAction(
                    diComponent.homeViewModel.ringtones[mPos]
                )
            )
        }

        binding.controlMusic.seekBar.setOnSeekBarChangeListener(
            PlayerSeekBarListener(this)
        )

        diComponent.homeViewModel.getAllRingtones {
            playTrack(currentPosition)
            binding.controlMusic.controlsContainer.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
        }
    }

    fun playTrack(position: Int) {
        try {
            // The same index with a player present toggles pause and resume. A different index, or
            // no player yet, releases the old player and loads the new URL with looping on.
            if (currentPosition == position) {
                if (mediaPlayer != null) {
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.pause()
                        updateControls(position, R.drawable.ic_play)
                    } else {
                        mediaPlayer?.start()
                        updateControls(position, R.drawable.ic_pause)
                    }
                } else {
                    stopPlayback()
                    val url = diComponent.homeViewModel.ringtones[position].toneUrl
                    mediaPlayer = MediaPlayer.create(requireActivity(), url)
                    mediaPlayer?.apply {
                        start()
                        isLooping = true
                        updateControls(position, R.drawable.ic_pause)
                    }
                }
            } else {
                stopPlayback()
                val url = diComponent.homeViewModel.ringtones[position].toneUrl
                mediaPlayer = MediaPlayer.create(requireActivity(), url)
                mediaPlayer?.apply {
                    start()
                    isLooping = true
                    updateControls(position, R.drawable.ic_pause)
                }
            }
        } catch (e: Exception) {
            // If any player call above throws, the create path is tried once more from a stopped
            // state. A second failure is only logged, and currentPosition still moves.
            try {
                stopPlayback()
                val url = diComponent.homeViewModel.ringtones[position].toneUrl
                mediaPlayer = MediaPlayer.create(requireActivity(), url)
                mediaPlayer?.apply {
                    start()
                    isLooping = true
                    updateControls(position, R.drawable.ic_pause)
                }
            } catch (e: Exception) {
                logError("playMusicTAG", e)
            }
        }
        // Updated after every attempt, so the next tap on the same index toggles instead of
        // reloading.
        currentPosition = position
        if (isAdded) {
            try {
                // The maximum is in whole seconds: a 30500 ms track gives 30, and with no player
                // it falls back to 100.
                binding.controlMusic.seekBar.max =
                    (mediaPlayer?.duration?.div(1000)) ?: 100
                val currentSeconds = Ref.IntRef()
                // Removing the earlier task first keeps only one task posted at a time. The new
                // task gets a fresh counter and first runs one second later.
                if (::runnable.isInitialized) handler.removeCallbacks(runnable)
                runnable = TaskRunnable(7, currentSeconds, this)

                handler.postDelayed(
                    runnable, 1000
                )
            } catch (e: Exception) {
                logError("initializeSeekBar", e)
            }
        }
    }

    fun updateControls(position: Int, iconResId: Int) {
        // Skips UI work when the fragment is not added. Lookup or view errors are logged, not
        // thrown.
        if (isAdded) {
            try {
                binding.controlMusic.buttonPlayPause.setImageResource(iconResId)
                binding.controlMusic.trackTitle.text =
                    diComponent.homeViewModel.ringtones[position].toneTitle
            } catch (e: Exception) {
                logError("dataSetChangedTAG", e)
            }
        }
    }

    fun stopPlayback() {
        try {
            if (currentPosition != -1) {
                updateControls(currentPosition, R.drawable.ic_play)
            }

            // Cancels the pending task before stop and release. The field keeps referring to the
            // released player.
            mediaPlayer?.apply {
                handler.removeCallbacks(runnable)
                stop()
                release()
            }
        } catch (e: Exception) {
            logError("stopMusicTAG", e)
        }
    }

    override fun onStop() {
        super.onStop()
        stopPlayback()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
