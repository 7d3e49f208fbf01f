/*
 * Handles the actions on ringtone items in the home list. One action opens the settings screen for
 * the tapped ringtone and then shows or loads an interstitial ad. Another opens the player, and a
 * third toggles a looping preview of the tone. Playback state lives on the fragment (mediaPlayer
 * and currentPosition), which togglePlayback reads and overwrites, so it persists between taps.
 */
package app.home.actions

import android.media.MediaPlayer
import ads.InterstitialAdHolder
import com.brarerio.ringtones.ui.activity.MainActivity
import com.brarerio.ringtones.ui.fragments.home.HomeFragment
import com.brarerio.ringtones.wingtech.R
import listeners.ItemActionListener
import logging.logError
import utils.navController
import ads.AdmobInterstitialCache

class HomeItemListener(private val fragment: HomeFragment) : ItemActionListener {
    /**
     * A getter rather than a stored field, so the fragment's component is looked up again on every
     * use.
     */
    private val di get() = fragment.diComponent

    override fun openSettings(position: Int) {
        val canNavigateFromHome =
            fragment.isAdded &&
                fragment.navController?.currentDestination?.id == R.id.homeFragment
        // Leaving early also skips the ad logic below, so a tap arriving while detached or off the
        // home screen does nothing at all.
        if (!canNavigateFromHome) return

        val ringtone = di.homeViewModel.ringtones[position]
        val action = HomeToSettingsAction(ringtone)
        // Navigation happens before the ad check, so settings opens whether an ad is shown, loaded
        // or neither.
        fragment.navigateTo(R.id.homeFragment, action)

        // Resolve the lazy dependencies before the ad state is read
        di.configStore
        // An interstitial is shown if either the AdMob cache holds an ad or maxAd reports ready;
        // only when both fail is a load requested, and nothing is shown on that tap.
        val isAdReady = AdmobInterstitialCache.ad != null
        if (!isAdReady) {
            di.adManager
            val isInterstitialReady = InterstitialAdHolder.maxAd?.isReady ?: false
            if (!isInterstitialReady) {
                (fragment.activity as MainActivity).loadAdmobInterstitial()
                return
            }
        }
        (fragment.activity as MainActivity).showInterstitial()
    }

    override fun openPlayer(position: Int) {
        val action = HomeToPlayerAction(position)
        fragment.navigateTo(R.id.homeFragment, action)
    }

    override fun togglePlayback(position: Int) {
        with(fragment) {
            try {
                // Tapping the item that is already current pauses or resumes the existing player,
                // keeping its playback position instead of restarting the tone.
                if (currentPosition == position) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.pause()
                            updateItemIcon(position, R.drawable.ic_play)
                        } else {
                            mediaPlayer!!.start()
                            updateItemIcon(position, R.drawable.ic_pause)
                        }
                    } else {
                        // No player for the current position: start a new one.
                        stopMusic()
                        mediaPlayer =
                            MediaPlayer.create(
                                requireActivity(),
                                di.homeViewModel.ringtones[position].toneUrl,
                            )
                        // MediaPlayer.create returns null when the tone cannot be prepared, in
                        // which case nothing plays and the icon is left as it was.
                        if (mediaPlayer != null) {
                            mediaPlayer!!.start()
                            mediaPlayer!!.isLooping = true
                            updateItemIcon(position, R.drawable.ic_pause)
                        }
                    }
                } else {
                    // A different item was tapped: the previous tone is stopped before a new
                    // looping player is created for this position.
                    stopMusic()
                    mediaPlayer =
                        MediaPlayer.create(
                            context,
                            di.homeViewModel.ringtones[position].toneUrl,
                        )
                    if (mediaPlayer != null) {
                        mediaPlayer!!.start()
                        mediaPlayer!!.isLooping = true
                        updateItemIcon(position, R.drawable.ic_pause)
                    }
                }
            } catch (e: Exception) {
                // After any exception the player is rebuilt once from scratch; if that also fails,
                // the error is only logged.
                try {
                    stopMusic()
                    mediaPlayer =
                        MediaPlayer.create(
                            requireActivity(),
                            di.homeViewModel.ringtones[position].toneUrl,
                        )
                    if (mediaPlayer != null) {
                        mediaPlayer?.start()
                        mediaPlayer?.isLooping = true
                        updateItemIcon(position, R.drawable.ic_pause)
                    }
                } catch (ex: Exception) {
                    logError("playMusicTAG", ex)
                }
            }
            // Runs on every path, including failed creation, so the next tap on this item is
            // treated as a tap on the current one.
            currentPosition = position
        }
    }
}
