// Stand-in for the androidx data binding runtime (not served).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Bindings come from DataBinderMapperImpl; a layout or tag it does not map throws IllegalArgumentException. */
@SuppressWarnings("unchecked")
public class DataBindingUtil {
    /** Sets the content, then binds the view added to android.R.id.content. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return (T) bind(root, layoutId);
    }

    /** Finds the layout from the root's tag "layout/<name>_0". */
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        return (T) bind(root, tag instanceof String ? new DataBinderMapperImpl().getLayoutId((String) tag) : 0);
    }

    /**
     * Passes no DataBindingComponent and builds a fresh binding each call; the library passes its
     * default component and reuses a binding already on the view.
     */
    private static ViewDataBinding bind(View root, int layoutId) {
        ViewDataBinding binding = new DataBinderMapperImpl().getDataBinder(null, root, layoutId);
        if (binding == null) throw new IllegalArgumentException("No binding for " + root.getTag());
        return binding;
    }
}
