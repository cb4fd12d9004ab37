package com.obvovex.face.swap

import android.app.Application
import app.di.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application: keeps itself in [instance] and starts Koin with the app module.
 */
open class AiSwapApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is set before Koin starts. Reading instance before onCreate throws
        // UninitializedPropertyAccessException.
        instance = this
        startKoin {
            androidContext(this@AiSwapApplication)
            modules(AppModules.appModule)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: AiSwapApplication
    }
}
