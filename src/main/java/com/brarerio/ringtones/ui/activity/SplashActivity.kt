/*
 * Hosts the splash navigation graph and picks its start fragment from a stored flag before the
 * graph is attached, then registers SonicFCM with the package name.
 */
package com.brarerio.ringtones.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.brarerio.ringtones.wingtech.R
import com.brarerio.ringtones.wingtech.databinding.ActivitySplashBinding
import com.orbitalsonic.sonicfcm.SonicFCM

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        initNavHost()
        SonicFCM.b(this, packageName)

    }

    private fun initNavHost() {
        val navController = (supportFragmentManager.findFragmentById(binding.containerSplash.id) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.splash_nav_graph)

        // The flag defaults to true, so a first launch with no stored value starts at
        // fragmentSplashStart.
        if(diComponent.sharedPreferenceUtils.sharedPreferences.getBoolean("showFirstScreenBirds", true)){
            graph.setStartDestination(R.id.fragmentSplashStart)
        }else{
            graph.setStartDestination(R.id.fragmentSplash)
        }
        // The start destination is set before setGraph, so the graph opens on the chosen fragment.
        navController.setGraph(graph, null)

    }

    /**
     * The empty override swallows the back press, so back cannot leave the splash flow.
     */
    override fun onBackPressed() {

    }

}
