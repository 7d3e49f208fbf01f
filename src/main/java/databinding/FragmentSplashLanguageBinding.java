/*
 * Binding for the splash language screen: a language list, an ad placeholder frame and a continue
 * button.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarerio.ringtones.wingtech.R;

public class FragmentSplashLanguageBinding extends ViewDataBinding {
    public final RecyclerView rvLanguages;
    public final FrameLayout adsPlaceHolder;
    public final Button btnContinue;

    public FragmentSplashLanguageBinding(View root) {
        // Views come from findViewById once, and no observable fields are tracked.
        super(null, root, 0);
        rvLanguages = root.findViewById(R.id.rv_languages);
        adsPlaceHolder = root.findViewById(R.id.ads_place_holder);
        btnContinue = root.findViewById(R.id.btn_continue);
    }
}
