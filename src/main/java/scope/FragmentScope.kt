package scope

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

val Fragment.fragmentScope get() = lifecycleScope
