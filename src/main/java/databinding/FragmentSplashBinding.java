/*
 * Wraps the splash fragment's root only; no child views are looked up.
 */
package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public class FragmentSplashBinding extends ViewDataBinding {
    public FragmentSplashBinding(View root) {
        super(null, root, 0);
    }
}
