/*
 * Drawer menu actions, each a (View) -> Unit so it can serve as a click lambda.
 * DrawerItemListener.invoke closes the drawer, runs the subclass's onItem and logs any exception
 * instead of letting it crash the app. storeLink and open are shared helpers for the store-page
 * actions.
 */
package com.brarerio.ringtones.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.brarerio.ringtones.wingtech.R
import logging.logError

/**
 * The drawer's items: each closes the drawer, then does its one thing. An intent nothing can
 * handle is logged.
 */
abstract class DrawerItemListener(protected val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.drawerLayout.closeDrawers()
        try {
            onItem()
        } catch (e: Exception) {
            // Every Exception is caught here, not only a missing handler, so a failed navigation
            // is logged too.
            logError("drawerTag", e)
        }
    }

    abstract fun onItem()

    /**
     * The store listing address is built from this app's package name and used by share, rate and
     * update.
     */
    protected fun storeLink() = "https://play.google.com/store/apps/details?id=" + activity.packageName

    protected fun open(url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

class NavChangeLanguageListener(activity: MainActivity) : DrawerItemListener(activity) {
    override fun onItem() = activity.navController.navigate(R.id.fragmentLanguage)
}

class NavPrivacyPolicyListener(activity: MainActivity) : DrawerItemListener(activity) {
    override fun onItem() = open(activity.getString(R.string.privacy_policy_url))
}

class NavShareAppListener(activity: MainActivity) : DrawerItemListener(activity) {
    /**
     * Shares plain text: the app name, a space, then the store link.
     */
    override fun onItem() = activity.startActivity(
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + storeLink())
    )
}

class NavRateUsListener(activity: MainActivity) : DrawerItemListener(activity) {
    override fun onItem() = open(storeLink())
}

class NavFeedbackListener(activity: MainActivity) : DrawerItemListener(activity) {
    /**
     * ACTION_SENDTO with a mailto: Uri limits the chooser to email apps.
     */
    override fun onItem() = activity.startActivity(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
    )
}

class NavUpdateAppListener(activity: MainActivity) : DrawerItemListener(activity) {
    override fun onItem() = open(storeLink())
}
