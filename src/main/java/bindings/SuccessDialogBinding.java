/*
 * Binding for the success dialog layout: a container, a text view and a done button.
 */
package bindings;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class SuccessDialogBinding extends ViewDataBinding {
    public final LinearLayout layoutContainer;
    public final TextView text;
    public final Button btnDone;

    public SuccessDialogBinding(View root) {
        // Built without a binding component or observable fields.
        super(null, root, 0);
        layoutContainer = root.findViewById(R.id.layout_container);
        text = root.findViewById(R.id.text);
        btnDone = root.findViewById(R.id.btn_done);
    }
}
