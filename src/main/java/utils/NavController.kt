/*
 * Lets callers check for null instead of catching the IllegalStateException that findNavController
 * throws.
 */
package utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The fragment's NavController, or null when it is not inside a nav host.
 */
val Fragment.navController: NavController?
    get() = try {
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        null
    }
