/*
 * Binding for the splash activity layout, holding only its FragmentContainerView.
 */
package com.brarerio.ringtones.wingtech.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.brarerio.ringtones.wingtech.R;

public class ActivitySplashBinding extends ViewDataBinding {
    public final FragmentContainerView containerSplash;

    public ActivitySplashBinding(View root) {
        super(null, root, 0);
        // This is null if the layout has no view with this id.
        containerSplash = root.findViewById(R.id.container_splash);
    }
}
