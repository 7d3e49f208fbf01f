/*
 * Binding for the exit dialog, giving its container and its exit, rate and cancel buttons, each
 * looked up once by id.
 */
package bindings;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class ExitDialogBinding extends ViewDataBinding {
    public final LinearLayout layoutContainer;
    public final Button btnExit;
    public final Button btnRate;
    public final Button btnCancel;

    public ExitDialogBinding(View root) {
        // Each findViewById result is null when its id is absent from the inflated layout.
        super(null, root, 0);
        layoutContainer = root.findViewById(R.id.layout_container);
        btnExit = root.findViewById(R.id.btn_exit);
        btnRate = root.findViewById(R.id.btn_rate);
        btnCancel = root.findViewById(R.id.btn_cancel);
    }
}
