/*
 * Root-only binding for the splash start screen, with no child view fields.
 */
package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public class FragmentSplashStartBinding extends ViewDataBinding {
    public FragmentSplashStartBinding(View root) {
        super(null, root, 0);
    }
}
