package com.obvovex.face.swap

import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.billing.EnhancerLiveState
import app.measurement.AppPreferences
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric creates this in place of the manifest's AiSwapApplication (its "Test" name) for every test without its
 * own @Config(application): the app starts as usual, and after each test the process-wide state the next test's
 * application would trip over is dropped: Koin's global context and the preferences singleton (which would still
 * point at the previous test's SharedPreferences), and the observers that the previous test's screens, never
 * destroyed, left on the process-wide purchase LiveData.
 */
class TestAiSwapApplication : AiSwapApplication(), TestLifecycleApplication {
    /**
     * Nothing to do before a test; cleanup happens after it.
     */
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
        AppPreferences.instance = null
        AppPreferences.preferences = null
        // mObservers is private to LiveData, so it is read by reflection.
        val field = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val observers = field.get(EnhancerLiveState.state) as SafeIterableMap<Observer<in Any?>, Any>
        // The keys are copied into a list first, so the map is not changed while it is walked.
        observers.map { it.key }.forEach { EnhancerLiveState.state.removeObserver(it) }
    }
}
