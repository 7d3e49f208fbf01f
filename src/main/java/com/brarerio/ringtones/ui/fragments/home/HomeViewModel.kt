/*
 * Keeps a fixed, hard-coded catalogue of bundled raw audio clips, builds it on first request and
 * keeps it for later requests. The build measures each clip's duration off the main thread. A
 * caller invokes getAllRingtones with a callback. On the first call the list is assembled on
 * Dispatchers.IO inside viewModelScope and stored in the ringtones field, and then the callback
 * runs on the main thread. Later calls see a filled list and call back at once. The ringtones
 * field is the shared state, and until the callback fires it may still be the empty list it starts
 * with.
 */
package com.brarerio.ringtones.ui.fragments.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import audio.AudioUtils

import com.brarerio.ringtones.helpers.datamodel.RingtoneModel
import com.brarerio.ringtones.wingtech.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * AndroidViewModel supplies the Application, which is the Context given to every AudioUtils call
 * below. The background work therefore holds no reference to an Activity or Fragment that could be
 * destroyed mid-load.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One handler instance serves the whole ViewModel. viewModelScope uses a SupervisorJob, so a
     * failed launch is not passed up to a parent. An exception thrown while building the list
     * therefore ends at this handler, which logs it through ErrorHandler. When that happens the
     * launch body stops at await, so onComplete is never called. The assignment to ringtones never
     * runs either, so the list stays empty and a later getAllRingtones call retries the whole
     * build.
     */
    private val exceptionHandler = ErrorHandler()

    /**
     * Starts empty, and within this class it is replaced as a whole by one assignment in the IO
     * block, never filled item by item. A reader therefore sees either the empty list or the
     * complete catalogue. Emptiness doubles as the "not yet loaded" flag checked by
     * getAllRingtones. The list is written on an IO thread and read on Main only after await,
     * which orders the write before the read. It is a public var, so outside code can replace or
     * clear it, and clearing it makes the next getAllRingtones call rebuild everything.
     */
    var ringtones: ArrayList<RingtoneModel> = arrayListOf()


    // Builds the ringtone list only once; later calls just report completion.
    fun getAllRingtones(
        onComplete: () -> Unit
    ){
        // A non-empty list means an earlier load finished, so the else branch calls onComplete
        // synchronously, before getAllRingtones returns. On the empty path the method returns at
        // once and onComplete runs later. A second call made while a load is still running also
        // finds the list empty and starts its own load. Both calls rebuild the same catalogue, the
        // later assignment replaces the earlier one, and each call gets its own onComplete.
        if (ringtones.isEmpty()) {
            // Dispatchers.Main makes both the resumption after await and the onComplete call run
            // on the main thread. viewModelScope is cancelled when the ViewModel is cleared. If
            // that happens mid-load, await throws CancellationException, which is not passed to
            // the exception handler and skips onComplete. Once the IO block has started, it has no
            // suspension point among its blocking AudioUtils calls. Cancellation therefore does
            // not stop it, and it may still finish and assign ringtones.
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
               // An async followed at once by await amounts to a hop to Dispatchers.IO and back.
               // The launch body suspends, the list is built on an IO thread, and execution
               // resumes on Main. The sixty-nine getDuration and getDurationText calls run here so that none
               // of them runs on the main thread. A throwable from this block is passed up to the
               // enclosing launch and is also rethrown by await. Either way it ends at the handler
               // installed on the launch, not at the copy added in this context.
               async(Dispatchers.IO + exceptionHandler) {
                    // Inside this block `this` is the Application. It is passed to getRawUri, to
                    // getDuration, and twice per entry to getDurationText.
                    with(getApplication<Application>()) {
                        // Each RingtoneModel gets these arguments in order: a title string, the
                        // value of getDuration on the URI that getRawUri builds for the raw
                        // resource, the value of getDurationText for that same resource, the raw
                        // id, a background drawable and ic_play. Backgrounds cycle bg_gradient1 to
                        // bg_gradient8 by position, so entry n uses gradient ((n - 1) mod 8) + 1.
                        // Bird Flute Sound, the ninth entry, wraps to 1, and Vulture, the
                        // sixty-ninth and last, gets (68 mod 8) + 1 = 5. Each gradient is written
                        // out literally, so inserting an entry breaks the cycle unless the later
                        // entries are edited. Titles repeat: Jungle Bird names two different raw
                        // files.
                        ringtones = arrayListOf<RingtoneModel>(
                            RingtoneModel(
                                "Bird Ringtone",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.airtel_bird_ringtone)),
                                AudioUtils.getDurationText(this, R.raw.airtel_bird_ringtone, this),
                                R.raw.airtel_bird_ringtone,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird Chirping Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.all_birds_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.all_birds_ringtones, this
                                ),
                                R.raw.all_birds_ringtones,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Woodpecker",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.woodpecker_sound_bird_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.woodpecker_sound_bird_ringtone, this
                                ),
                                R.raw.woodpecker_sound_bird_ringtone,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird Song",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.beautifull_bird_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.beautifull_bird_ringtone, this
                                ),
                                R.raw.beautifull_bird_ringtone,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Jungle Bird",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.beautifull_bird_voice_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.beautifull_bird_voice_ringtones, this
                                ),
                                R.raw.beautifull_bird_voice_ringtones,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Mix Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.best_bird_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.best_bird_ringtone, this
                                ),
                                R.raw.best_bird_ringtone,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Famous Bird",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_call_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_call_ringtones, this
                                ),
                                R.raw.bird_call_ringtones,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Chicken Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_chirp_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_chirp_ringtone, this
                                ),
                                R.raw.bird_chirp_ringtone,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird Flute Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_flute_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_flute_ringtone, this
                                ),
                                R.raw.bird_flute_ringtone,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird Funny Alarm",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_funny_alarm)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_funny_alarm, this
                                ),
                                R.raw.bird_funny_alarm,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bulbul Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_kus_bulbul_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_kus_bulbul_ringtone, this
                                ),
                                R.raw.bird_kus_bulbul_ringtone,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird Rhyme",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_rhyme)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_rhyme, this
                                ),
                                R.raw.bird_rhyme,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Jungle Crow Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_ringtone1)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_ringtone1, this
                                ),
                                R.raw.bird_ringtone1,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Cute Bird Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_ringtone2)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_ringtone2, this
                                ),
                                R.raw.bird_ringtone2,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird Singing Tune",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_singing_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_singing_ringtone, this
                                ),
                                R.raw.bird_singing_ringtone,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Night Bird",

                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_sounds_ringtone1)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_sounds_ringtone1, this
                                ),
                                R.raw.bird_sounds_ringtone1,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Mix Chirping Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_sounds_ringtone2)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_sounds_ringtone2, this
                                ),
                                R.raw.bird_sounds_ringtone2,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Jungle Voice ",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_sounds_ringtone3)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_sounds_ringtone3, this
                                ),
                                R.raw.bird_sounds_ringtone3,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Rooster Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.bird_tune)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.bird_tune, this
                                ),
                                R.raw.bird_tune,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Good Morning",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_chirping1)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_chirping1, this
                                ),
                                R.raw.birds_chirping1,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird & Water Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_chirping2)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_chirping2, this
                                ),
                                R.raw.birds_chirping2,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Water Fall Bird Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_chirping3)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_chirping3, this
                                ),
                                R.raw.birds_chirping3,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Remix Bird",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_chirping4)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_chirping4, this
                                ),
                                R.raw.birds_chirping4,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Relaxing Bird Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_ringtone)),
                                AudioUtils.getDurationText(this, R.raw.birds_ringtone, this),
                                R.raw.birds_ringtone,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "All Bird Mix",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_ringtone_music)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_ringtone_music, this
                                ),
                                R.raw.birds_ringtone_music,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Goose Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_ringtones_kavali)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_ringtones_kavali, this
                                ),
                                R.raw.birds_ringtones_kavali,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Birds at River",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_river_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_river_ringtone, this
                                ),
                                R.raw.birds_river_ringtone,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Chicken Remix",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_sms)),
                                AudioUtils.getDurationText(this, R.raw.birds_sms, this),
                                R.raw.birds_sms,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Relaxing Jungle",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birds_voice_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birds_voice_ringtones, this
                                ),
                                R.raw.birds_voice_ringtones,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Hen Remix",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.birdsbirds_message_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.birdsbirds_message_ringtone, this
                                ),
                                R.raw.birdsbirds_message_ringtone,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Canary Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.canary_bird)),
                                AudioUtils.getDurationText(this, R.raw.canary_bird, this),
                                R.raw.canary_bird,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Rooster Ringtone",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.chiken_house)),
                                AudioUtils.getDurationText(this, R.raw.chiken_house, this),
                                R.raw.chiken_house,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Ciu ciu",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.ciu_ciu)),
                                AudioUtils.getDurationText(this, R.raw.ciu_ciu, this),
                                R.raw.ciu_ciu,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Cuckoo Cuckoo",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.cuckoo_cuckoo)),
                                AudioUtils.getDurationText(this, R.raw.cuckoo_cuckoo, this),
                                R.raw.cuckoo_cuckoo,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Cute Bird Remix",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.cute_birds_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.cute_birds_ringtones, this
                                ),
                                R.raw.cute_birds_ringtones,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Eagle Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.eagle_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.eagle_ringtones, this
                                ),
                                R.raw.eagle_ringtones,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Remix Eagle",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.eagle_sms)),
                                AudioUtils.getDurationText(this, R.raw.eagle_sms, this),
                                R.raw.eagle_sms,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Flying Bird",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.eagle_tune)),
                                AudioUtils.getDurationText(this, R.raw.eagle_tune, this),
                                R.raw.eagle_tune,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Little Bird",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.five_little_bird_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.five_little_bird_ringtone, this
                                ),
                                R.raw.five_little_bird_ringtone,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Flute Voice",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.flute_birds_best)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.flute_birds_best, this
                                ),
                                R.raw.flute_birds_best,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Forest Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.forest_birds_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.forest_birds_ringtones, this
                                ),
                                R.raw.forest_birds_ringtones,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Goat Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.goat_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.goat_ringtone, this
                                ),
                                R.raw.goat_ringtone,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Gobble Gobble",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.gobble_gobble)),
                                AudioUtils.getDurationText(this, R.raw.gobble_gobble, this),
                                R.raw.gobble_gobble,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Indian Bird",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.indian_birds_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.indian_birds_ringtones, this
                                ),
                                R.raw.indian_birds_ringtones,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Remix Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.koyal_birds_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.koyal_birds_ringtone, this
                                ),
                                R.raw.koyal_birds_ringtone,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Jungle Bird",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.latest_bird_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.latest_bird_ringtone, this
                                ),
                                R.raw.latest_bird_ringtone,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Loon Call",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.loon_call_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.loon_call_ringtone, this
                                ),
                                R.raw.loon_call_ringtone,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Smooth Relaxing",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.love_birds_movie_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.love_birds_movie_ringtones, this
                                ),
                                R.raw.love_birds_movie_ringtones,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Humming Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.love_birds_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.love_birds_ringtones, this
                                ),
                                R.raw.love_birds_ringtones,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Meow Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.meow_music)),
                                AudioUtils.getDurationText(this, R.raw.meow_music, this),
                                R.raw.meow_music,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Sms tune",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.message_ringtone_birds)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.message_ringtone_birds, this
                                ),
                                R.raw.message_ringtone_birds,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Seagulls Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.music_seagulls_chatting)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.music_seagulls_chatting, this
                                ),
                                R.raw.music_seagulls_chatting,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Owl at night",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.night_owl_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.night_owl_ringtone, this
                                ),
                                R.raw.night_owl_ringtone,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Remix Owl",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.owl_ringtone)),
                                AudioUtils.getDurationText(this, R.raw.owl_ringtone, this),
                                R.raw.owl_ringtone,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Parrot Sound",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.parrot_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.parrot_ringtone, this
                                ),
                                R.raw.parrot_ringtone,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Peacock Ringtone",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.peacock_call_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.peacock_call_ringtone, this
                                ),
                                R.raw.peacock_call_ringtone,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Remix Peacock",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.peacock_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.peacock_ringtone, this
                                ),
                                R.raw.peacock_ringtone,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Pigeon Ringtone",

                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.pigeon_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.pigeon_ringtone, this
                                ),
                                R.raw.pigeon_ringtone,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Raven",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.raven_call)),
                                AudioUtils.getDurationText(this, R.raw.raven_call, this),
                                R.raw.raven_call,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Ravens Sorrow",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.ravens_sorrow)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.ravens_sorrow, this
                                ),
                                R.raw.ravens_sorrow,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Remix Tune",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.remix_bird_tune)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.remix_bird_tune, this
                                ),
                                R.raw.remix_bird_tune,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Loud rooster",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.remix_chicken)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.remix_chicken, this
                                ),
                                R.raw.remix_chicken,
                                R.drawable.bg_gradient6,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Bird sms",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.samsung_bird_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.samsung_bird_ringtone, this
                                ),
                                R.raw.samsung_bird_ringtone,
                                R.drawable.bg_gradient7,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Linnet",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.singing_bird_best)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.singing_bird_best, this
                                ),
                                R.raw.singing_bird_best,
                                R.drawable.bg_gradient8,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Sparrow",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.smooth_alarm_soft)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.smooth_alarm_soft, this
                                ),
                                R.raw.smooth_alarm_soft,
                                R.drawable.bg_gradient1,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Oriole",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.starlings_birds_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.starlings_birds_ringtone, this
                                ),
                                R.raw.starlings_birds_ringtone,
                                R.drawable.bg_gradient2,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Robbin",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.sweet_bird_ringtones)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.sweet_bird_ringtones, this
                                ),
                                R.raw.sweet_bird_ringtones,
                                R.drawable.bg_gradient3,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Nightingale",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.top_bird_ringtone)),
                                AudioUtils.getDurationText(
                                    this,
                                    R.raw.top_bird_ringtone, this
                                ),
                                R.raw.top_bird_ringtone,
                                R.drawable.bg_gradient4,
                                R.drawable.ic_play
                            ),
                            RingtoneModel(
                                "Vulture",
                                AudioUtils.getDuration(this, AudioUtils.getRawUri(this, R.raw.turkey_box)),
                                AudioUtils.getDurationText(this, R.raw.turkey_box, this),
                                R.raw.turkey_box,
                                R.drawable.bg_gradient5,
                                R.drawable.ic_play
                            )
                        )

                    }
                }.await()
                // Reached only when await returned normally, that is, after ringtones holds the
                // full list. It runs on Main because the launch context resumes there. An
                // exception or a cancellation skips this line, so onComplete gives its caller no
                // signal of failure.
                onComplete()
            }
        }else {
            // The already-loaded path calls onComplete directly on whatever thread called
            // getAllRingtones, with no coroutine or handler involved. An exception thrown by
            // onComplete here propagates to that caller instead of reaching exceptionHandler.
            onComplete()
        }
    }
}
