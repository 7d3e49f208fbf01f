/*
 * Finds the settings screen's title and two action buttons once by id under root. A missing id
 * leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class SettingsBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final Button btnSetRingtone;
    public final Button btnDownload;

    public SettingsBinding(View root) {
        super(null, root, 0);
        tvTitle = root.findViewById(R.id.tv_title);
        btnSetRingtone = root.findViewById(R.id.btn_set_ringtone);
        btnDownload = root.findViewById(R.id.btn_download);
    }
}
