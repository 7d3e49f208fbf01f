/*
 * Binding for the permission dialog layout, exposing its container and its proceed and cancel
 * buttons.
 */
package bindings;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class PermissionDialogBinding extends ViewDataBinding {
    public final LinearLayout layoutContainer;
    public final Button btnProceed;
    public final Button btnCancel;

    public PermissionDialogBinding(View root) {
        // Lookups happen once, and a missing id leaves its field null rather than failing here.
        super(null, root, 0);
        layoutContainer = root.findViewById(R.id.layout_container);
        btnProceed = root.findViewById(R.id.btn_proceed);
        btnCancel = root.findViewById(R.id.btn_cancel);
    }
}
