/*
 * Sets up the whole process when the app starts: it forces the light theme and registers the Koin
 * dependency modules. Koin builds each `single` lazily the first time it is requested and then
 * shares it. Each `factory` (ad loaders, banner holders, interstitial managers) gives a new
 * instance per request. `RemoteConfiguration` gets the shared `NetworkChecker` from
 * `utilsModules`, so both modules must be loaded together.
 */
package com.brarerio.ringtones

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatDelegate
import com.brarerio.ringtones.adsconfig.admob.AdmobAds
import com.brarerio.ringtones.helpers.firebase.RemoteConfiguration
import com.brarerio.ringtones.ui.fragments.home.HomeViewModel
import com.brarerio.ringtones.ui.fragments.settings.SettingsViewModel
import utils.AppManager
import utils.AppPreferences
import utils.NetworkChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import ads.AdConfig
import ads.AdLoader
import ads.BannerAdHolder
import lovin.InterstitialManager
import lovin.LovinAdsManager
import lovin.LovinBannerHolder

class MainApplication : Application() {

    /**
     * View models here are process-wide singletons built with the Application context, so every
     * injection point shares one instance instead of a lifecycle-scoped one.
     */
    private val viewModelsModules = module {
        single {
            HomeViewModel(this@MainApplication)
        }

        single {
            SettingsViewModel(this@MainApplication)
        }
    }

    private val managerModules = module {
        single {
            AppManager(this@MainApplication)
        }
    }

    private val utilsModules = module {
        single {
            // Changing this file name points to a different store, so values saved earlier would
            // no longer be read.
            AppPreferences(this@MainApplication.getSharedPreferences("AppSharedPrefs", Context.MODE_PRIVATE))
        }
        single {
            NetworkChecker(this@MainApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
    }

    private val firebaseModule = module {
        single { RemoteConfiguration(get<NetworkChecker>()) }
    }

    private val adsModule = module {
        single { AdConfig() }
        single { AdmobAds() }
        factory { AdLoader() }
        factory { BannerAdHolder() }
        single { LovinAdsManager() }
        single { LovinBannerHolder() }
        factory { InterstitialManager() }
    }

    override fun onCreate() {
        super.onCreate()
        // This runs before any activity is created, so every screen ignores the system dark theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Koin can be started only once per process; a second start throws.
        startKoin {
            androidContext(this@MainApplication)
            modules(
                listOf(
                    viewModelsModules,
                    managerModules,
                    utilsModules,
                    firebaseModule,
                    adsModule
                )
            )
        }
    }

}
