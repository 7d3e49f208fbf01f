package app.navigation

import androidx.navigation.NavDirections

/**
 * A navigation action with the arguments it carries.
 */
interface NavigationArgs : NavDirections
