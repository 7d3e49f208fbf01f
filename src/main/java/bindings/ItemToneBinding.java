/*
 * Binding for one tone row in a ConstraintLayout, exposing its number, title and duration texts, a
 * play image and the btnNextSetting button.
 */
package bindings;

import android.view.View;
import android.widget.*;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class ItemToneBinding extends ViewDataBinding {
    public final ConstraintLayout itemTone;
    public final TextView tvNumber;
    public final TextView tvTitle;
    public final TextView tvDuration;
    public final ImageView btnPlay;
    public final Button btnNextSetting;

    public ItemToneBinding(View root) {
        // Views are looked up once here, so a holder that reuses this binding avoids repeated
        // findViewById calls.
        super(null, root, 0);
        itemTone = root.findViewById(R.id.item_tone);
        tvNumber = root.findViewById(R.id.tv_number);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDuration = root.findViewById(R.id.tv_duration);
        btnPlay = root.findViewById(R.id.btn_play);
        btnNextSetting = root.findViewById(R.id.btn_next_setting);
    }
}
