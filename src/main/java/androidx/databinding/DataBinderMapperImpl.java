/*
 * Data binding's mapper for this app: getLayoutId turns a layout root's tag into a layout id, and
 * getDataBinder turns that id into a binding that looks its views up by id. The tag is the layout
 * name wrapped as "layout/<name>_0". For example, "layout/item_tone_0" gives R.layout.item_tone,
 * for which getDataBinder returns a new ItemToneBinding. Both lists name the same layouts, so
 * adding a layout means adding it to both.
 */
package androidx.databinding;

import android.view.View;
import bindings.*;
import com.brarerio.ringtones.wingtech.R;
import com.brarerio.ringtones.wingtech.databinding.ActivitySplashBinding;
import databinding.*;

/** Maps each binding layout (R.layout.x, root tag "layout/x_0") to its hand-written binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View v, int id) {
        // component is not used; each matching id gets a fresh binding wrapped around v.
        if (id == R.layout.activity_main) return new ActivityMainBinding(v);
        if (id == R.layout.layout_drawer) return new LayoutDrawerBinding(v);
        // ActivitySplashBinding comes from the app's own databinding package, not from the
        // imported bindings or databinding packages.
        if (id == R.layout.activity_splash) return new ActivitySplashBinding(v);
        if (id == R.layout.fragment_splash) return new FragmentSplashBinding(v);
        if (id == R.layout.fragment_splash_start) return new FragmentSplashStartBinding(v);
        if (id == R.layout.fragment_splash_language) return new FragmentSplashLanguageBinding(v);
        // Binding class names need not follow the layout name: fragment_language is bound by
        // LanguageBinding.
        if (id == R.layout.fragment_language) return new LanguageBinding(v);
        if (id == R.layout.fragment_home) return new HomeBinding(v);
        if (id == R.layout.fragment_player) return new PlayerBinding(v);
        if (id == R.layout.layout_control_music) return new LayoutControlMusicBinding(v);
        if (id == R.layout.fragment_settings) return new SettingsBinding(v);
        if (id == R.layout.item_tone) return new ItemToneBinding(v);
        if (id == R.layout.item_language) return new ItemLanguageBinding(v);
        if (id == R.layout.dialog_error) return new ErrorDialogBinding(v);
        if (id == R.layout.dialog_exit) return new ExitDialogBinding(v);
        if (id == R.layout.dialog_permission) return new PermissionDialogBinding(v);
        if (id == R.layout.dialog_success) return new SuccessDialogBinding(v);
        // A layout id that is not listed gives null, meaning there is no binding for it.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/layout_drawer_0": return R.layout.layout_drawer;
            case "layout/activity_splash_0": return R.layout.activity_splash;
            case "layout/fragment_splash_0": return R.layout.fragment_splash;
            case "layout/fragment_splash_start_0": return R.layout.fragment_splash_start;
            case "layout/fragment_splash_language_0": return R.layout.fragment_splash_language;
            case "layout/fragment_language_0": return R.layout.fragment_language;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_player_0": return R.layout.fragment_player;
            case "layout/layout_control_music_0": return R.layout.layout_control_music;
            case "layout/fragment_settings_0": return R.layout.fragment_settings;
            case "layout/item_tone_0": return R.layout.item_tone;
            case "layout/item_language_0": return R.layout.item_language;
            case "layout/dialog_error_0": return R.layout.dialog_error;
            case "layout/dialog_exit_0": return R.layout.dialog_exit;
            case "layout/dialog_permission_0": return R.layout.dialog_permission;
            case "layout/dialog_success_0": return R.layout.dialog_success;
            // 0 is never a valid resource id, so it marks an unknown tag.
            default: return 0;
        }
    }
}
