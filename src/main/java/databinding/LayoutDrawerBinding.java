/*
 * Finds the drawer's version label and menu entries once by id under root and keeps them as final
 * fields. An id the layout lacks leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class LayoutDrawerBinding extends ViewDataBinding {
    public final TextView tvVersion;
    public final TextView navChangeLanguge;
    public final TextView navPrivacyPolicy;
    public final TextView navShareApp;
    public final TextView navRateUs;
    public final TextView navFeedback;
    public final TextView navUpdateApp;

    public LayoutDrawerBinding(View root) {
        super(null, root, 0);
        tvVersion = root.findViewById(R.id.tv_version);
        // The field reads the id nav_change_languge exactly. A layout using any other id leaves
        // navChangeLanguge null.
        navChangeLanguge = root.findViewById(R.id.nav_change_languge);
        navPrivacyPolicy = root.findViewById(R.id.nav_privacy_policy);
        navShareApp = root.findViewById(R.id.nav_share_app);
        navRateUs = root.findViewById(R.id.nav_rate_us);
        navFeedback = root.findViewById(R.id.nav_feedback);
        navUpdateApp = root.findViewById(R.id.nav_update_app);
    }
}
