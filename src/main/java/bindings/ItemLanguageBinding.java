/*
 * Row binding used by LanguageAdapter: itemLanguage is the tappable row, and the flag, name and
 * radio show one LanguageItem.
 */
package bindings;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class ItemLanguageBinding extends ViewDataBinding {
    public final LinearLayout itemLanguage;
    public final ImageView ivFlag;
    public final TextView tvLanguageName;
    public final RadioButton rbSelected;

    public ItemLanguageBinding(View root) {
        // With 0 observable fields nothing updates itself, so LanguageAdapter sets each view on
        // every bind.
        super(null, root, 0);
        itemLanguage = root.findViewById(R.id.item_language);
        ivFlag = root.findViewById(R.id.iv_flag);
        tvLanguageName = root.findViewById(R.id.tv_language_name);
        rbSelected = root.findViewById(R.id.rb_selected);
    }
}
