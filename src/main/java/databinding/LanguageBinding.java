/*
 * Finds the language screen's list and continue button once by id under root and keeps them as
 * final fields. A missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarerio.ringtones.wingtech.R;

public class LanguageBinding extends ViewDataBinding {
    public final RecyclerView languagesList;
    public final Button btnContinue;

    public LanguageBinding(View root) {
        super(null, root, 0);
        languagesList = root.findViewById(R.id.languages_list);
        btnContinue = root.findViewById(R.id.btn_continue);
    }
}
