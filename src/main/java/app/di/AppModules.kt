/*
 * Declares how Koin builds the network stack and the features on top of it: one OkHttp client,
 * three Retrofit instances told apart by name, one API and one repository per service, and the
 * view models. Each definition comes from a prebuilt function object that typed() casts to the
 * expected type. Entries declared with single are built once per Koin instance on first request.
 * View models are built per ViewModelStore when a screen asks for one through KoinLocator.
 */
package app.di

import app.logo.LogoViewModel
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalApi
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalRepository
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalViewModel
import com.obvovex.face.swap.apifaceenhance.EnhancerRepository
import com.obvovex.face.swap.apifaceenhance.EnhancerViewModel
import com.obvovex.face.swap.apifaceenhance.FaceEnhancerApi
import com.obvovex.face.swap.apifaceswap.GalbeRioApi
import com.obvovex.face.swap.apifaceswap.GalbeRioRepository
import com.obvovex.face.swap.apifaceswap.GalbeRioViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The Koin module the application starts: the HTTP client, the three Retrofit services with their
 * APIs and repositories, the view models, and the template catalogue (one for the whole app).
 */
object AppModules {

    /**
     * System property that points the three image-server base URLs at another server, for example
     * http://127.0.0.1:8080; each URL keeps its path. Unset, the code's own URLs stay.
     */
    const val API_HOST_PROPERTY = "faceswap.api.host"

    @JvmStatic
    fun baseUrl(url: String): String {
        // An unset or unparsable property returns url unchanged. Otherwise only the scheme, host
        // and port are replaced, so a base URL with path /v1/ keeps that path. A property without
        // a port takes its scheme's default, 80 for http.
        val host = System.getProperty(API_HOST_PROPERTY)?.toHttpUrlOrNull() ?: return url
        return url.toHttpUrl().newBuilder().scheme(host.scheme).host(host.host).port(host.port).build().toString()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Function2<Scope, ParametersHolder, Any>.typed(): Definition<T> = this as Definition<T>

    @JvmField
    val appModule: Module = module {
        single<OkHttpClient>(definition = OkHttpClientDefinition.instance.typed())
        // Named qualifiers keep the three Retrofit instances apart, since they share one type.
        single<Retrofit>(named("pelmera"), definition = RetrofitPelmeRaDefinition.instance.typed())
        single<Retrofit>(named("bgenhancer"), definition = RetrofitEnhancerDefinition.instance.typed())
        single<Retrofit>(named("faceswapper"), definition = RetrofitGalbeRioDefinition.instance.typed())
        single<BackgroundRemovalApi>(definition = DefinitionFactory.BACKGROUND_REMOVAL_API.typed())
        single<FaceEnhancerApi>(definition = DefinitionFactory.FACE_ENHANCER_API.typed())
        single<GalbeRioApi>(definition = DefinitionFactory.FACE_SWAP_API.typed())
        single<BackgroundRemovalRepository>(definition = DefinitionFactory.BACKGROUND_REMOVAL_REPOSITORY.typed())
        single<EnhancerRepository>(definition = DefinitionFactory.ENHANCER_REPOSITORY.typed())
        single<GalbeRioRepository>(definition = DefinitionFactory.FACE_SWAP_REPOSITORY.typed())
        viewModel<BackgroundRemovalViewModel>(definition = DefinitionFactory.BACKGROUND_REMOVAL_VIEW_MODEL.typed())
        viewModel<EnhancerViewModel>(definition = DefinitionFactory.ENHANCER_VIEW_MODEL.typed())
        viewModel<GalbeRioViewModel>(definition = DefinitionFactory.FACE_SWAP_VIEW_MODEL.typed())
        // Unlike the view models above, LogoViewModel is a single, so every requester shares one
        // instance rather than getting one per screen.
        single<LogoViewModel>(definition = DefinitionFactory.LOGO_VIEW_MODEL.typed())
    }
}
