/*
 * Finds the playback control views once by id under root and keeps them as final fields. An id not
 * found under root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class LayoutControlMusicBinding extends ViewDataBinding {
    public final LinearLayout controlsContainer;
    public final TextView trackTitle;
    public final SeekBar seekBar;
    public final Button buttonPrevious;
    public final ImageView buttonPlayPause;
    public final Button buttonNext;
    public final Button btnDownloadRingtone;

    /**
     * root is the view this binding searches under. PlayerBinding passes the control_music view
     * here, not the whole screen, so these ids only need to be unique inside that view.
     */
    public LayoutControlMusicBinding(View root) {
        super(null, root, 0);
        controlsContainer = root.findViewById(R.id.controls_container);
        trackTitle = root.findViewById(R.id.track_title);
        seekBar = root.findViewById(R.id.seek_bar);
        buttonPrevious = root.findViewById(R.id.button_previous);
        buttonPlayPause = root.findViewById(R.id.button_play_pause);
        buttonNext = root.findViewById(R.id.button_next);
        btnDownloadRingtone = root.findViewById(R.id.btn_download_ringtone);
    }
}
