/*
 * Binding for the error dialog layout, whose views are found by id once when it is built.
 */
package bindings;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class ErrorDialogBinding extends ViewDataBinding {
    public final LinearLayout layoutContainer;
    public final Button btnGotIt;

    public ErrorDialogBinding(View root) {
        // There is no binding component and no observable field, and a view missing from the
        // layout leaves its field null.
        super(null, root, 0);
        layoutContainer = root.findViewById(R.id.layout_container);
        btnGotIt = root.findViewById(R.id.btn_got_it);
    }
}
