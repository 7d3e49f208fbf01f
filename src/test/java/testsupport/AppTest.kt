/*
 * Base class for the Robolectric tests above. Before each test it registers every raw tone with
 * Robolectric's media shadows, so players and the metadata retriever report a 65 s duration; after
 * each test it stops Koin and resets the static ad flags and caches. idleUntil drives the main
 * looper in fixed steps until a condition holds or wall-clock time runs out.
 */
package testsupport

import ads.AdmobInterstitialCache
import ads.InterstitialAdHolder
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import audio.AudioUtils
import com.applovin.mediation.ads.MaxAdView
import com.brarerio.ringtones.wingtech.R
import com.google.android.gms.ads.AdRequest
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Base of the app's Robolectric tests: the raw tones have a duration on the host's media shadows,
 * and each test leaves the shared ad state and the Koin graph as it found them.
 */
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun registerTones() {
        // Each static field of R.raw holds a resource id; getInt(null) reads it.
        for (field in R.raw::class.java.fields) {
            val uri = AudioUtils.getRawUri(app, field.getInt(null))
            // Registered by URI string for MediaPlayer, with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri.toString()), ShadowMediaPlayer.MediaInfo(TONE_MS, 0))
            ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(app, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, TONE_MS.toString()
            )
        }
    }

    @After
    fun resetShared() {
        // Koin refuses a second start, so without this the next test's application could not start
        // it again.
        stopKoin()
        AdRequest.noFill = false
        MaxAdView.noFill = false
        AdmobInterstitialCache.ad = null
        AdmobInterstitialCache.nativeAd = null
        AdmobInterstitialCache.isLoading = false
        InterstitialAdHolder.maxAd = null
        InterstitialAdHolder.isLoading = false
        InterstitialAdHolder.isShowingAd = false
        InterstitialAdHolder.shouldShowAd = false
    }

    fun prefs(): SharedPreferences = app.getSharedPreferences("AppSharedPrefs", Context.MODE_PRIVATE)

    /**
     * Advances the main looper's clock 100 ms at a time (letting background work run meanwhile)
     * until done() holds.
     */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        // The timeout is measured in wall-clock time, not looper time.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // 100 ms per step, so a met condition is seen on a whole 100 ms boundary.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // Gives background threads time to finish work the condition waits on.
            Thread.sleep(10)
        }
        fail("condition not reached in $timeoutMs ms")
    }

    companion object {
        const val TONE_MS = 65_000
    }
}
