/*
 * Logs the label of each destination the NavController moves to, under the activity's class name;
 * a destination without a label logs "null".
 */
package base

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavDestinationLogger(activity: Activity) : NavController.OnDestinationChangedListener {
    private val tag = activity.javaClass.simpleName

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Log.d(tag, "destination: ${destination.label}")
    }
}
