/*
 * Binding for the main activity: drawer layout, toolbar, navigation view, the included drawer
 * content and an ad placeholder frame.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.brarerio.ringtones.wingtech.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

public class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final MaterialToolbar toolbar;
    public final NavigationView navView;
    public final LayoutDrawerBinding includeDrawer;
    public final FrameLayout adsPlaceHolder;

    public ActivityMainBinding(View root) {
        super(null, root, 0);
        // Each view is looked up once when the binding is built, and an id absent from the layout
        // leaves its field null.
        drawerLayout = root.findViewById(R.id.drawer_layout);
        toolbar = root.findViewById(R.id.toolbar);
        navView = root.findViewById(R.id.nav_view);
        // The included layout's root gets its own LayoutDrawerBinding, so drawer views are reached
        // through includeDrawer rather than through this class.
        includeDrawer = new LayoutDrawerBinding(root.findViewById(R.id.include_drawer));
        adsPlaceHolder = root.findViewById(R.id.ads_place_holder);
    }
}
