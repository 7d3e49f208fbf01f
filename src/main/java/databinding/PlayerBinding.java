/*
 * Binds the player screen's container and loading indicator by id. It also builds the nested
 * control-bar binding from the control_music view.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;
import com.brarerio.ringtones.wingtech.R;

public class PlayerBinding extends ViewDataBinding {
    public final LinearLayout contentContainer;
    public final ProgressBar loadingView;
    public final LayoutControlMusicBinding controlMusic;

    public PlayerBinding(View root) {
        super(null, root, 0);
        contentContainer = root.findViewById(R.id.content_container);
        loadingView = root.findViewById(R.id.loading_view);
        // The nested binding searches only inside control_music. If that id is absent, its
        // constructor gets null and its first findViewById throws.
        controlMusic = new LayoutControlMusicBinding(root.findViewById(R.id.control_music));
    }
}
