/*
 * Binding for the home screen: a RecyclerView and a ProgressBar named loadingView, each found once
 * by id.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarerio.ringtones.wingtech.R;

public class HomeBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;

    public HomeBinding(View root) {
        // No binding component or observable fields are used.
        super(null, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
    }
}
