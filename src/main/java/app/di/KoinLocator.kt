package app.di

import android.content.ComponentCallbacks
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import kotlin.reflect.KClass

/**
 * koin-android's getKoin() and viewModel() for screens: the Koin the application started, and a
 * screen's view model built by the app module and kept in the screen's ViewModelStore.
 */
object KoinLocator {

    /**
     * owner must be a ComponentCallbacks, as activities and fragments are. viewModel casts its
     * owner the same way, so a ViewModelStoreOwner that is neither throws ClassCastException.
     */
    @JvmStatic
    fun getKoin(owner: ComponentCallbacks): Koin = owner.getKoin()

    /** owner is an activity or a fragment. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> viewModel(owner: ViewModelStoreOwner, clazz: KClass<T>): T =
        resolveViewModel(
            clazz,
            owner.viewModelStore,
            null,
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
            null,
            (owner as ComponentCallbacks).getKoinScope(),
            null
        )
}
