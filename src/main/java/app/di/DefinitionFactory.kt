/*
 * Builds the app's Koin definitions. Each instance is a two-argument function of scope and
 * parameters, and its index picks what invoke creates. Repositories are made from APIs resolved in
 * the scope, view models from repositories, and API interfaces from the Retrofit registered under
 * a matching name. The API, Retrofit and repository definitions must therefore all be registered
 * for the chain to resolve.
 */
package app.di

import android.app.Application
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalApi
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalRepository
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalViewModel
import com.obvovex.face.swap.apifaceenhance.EnhancerRepository
import com.obvovex.face.swap.apifaceenhance.EnhancerViewModel
import com.obvovex.face.swap.apifaceenhance.FaceEnhancerApi
import com.obvovex.face.swap.apifaceswap.GalbeRioApi
import com.obvovex.face.swap.apifaceswap.GalbeRioRepository
import com.obvovex.face.swap.apifaceswap.GalbeRioViewModel
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import retrofit2.Retrofit

// index selects which dependency this definition builds
class DefinitionFactory(
    arity: Int,
    val index: Int
) : Lambda<Any>(arity), Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when(index){
            0-> EnhancerRepository(scope.get<FaceEnhancerApi>(FaceEnhancerApi::class))
            1-> GalbeRioRepository(scope.get<GalbeRioApi>(GalbeRioApi::class))
            2->BackgroundRemovalViewModel(scope.get<BackgroundRemovalRepository>(BackgroundRemovalRepository::class))

            3-> EnhancerViewModel(scope.get<EnhancerRepository>(EnhancerRepository::class))

            4-> GalbeRioViewModel(scope.get<GalbeRioRepository>(GalbeRioRepository::class))

            // Any exception while resolving the Application is replaced by
            // MissingAndroidContextException.
            5-> {
                val application: Application = try {
                    scope.get<Application>(Application::class)
                } catch (e: Exception) {
                    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
                }
                app.logo.LogoViewModel(application)
            }

            // Each API is created from the Retrofit bound under its own qualifier name, so a
            // missing named Retrofit fails here.
            6->scope.get<Retrofit>(Retrofit::class, named("pelmera")).create(BackgroundRemovalApi::class.java)

            7->scope.get<Retrofit>(Retrofit::class, named("bgenhancer")).create(FaceEnhancerApi::class.java)

            8->scope.get<Retrofit>(Retrofit::class, named("faceswapper")).create(GalbeRioApi::class.java)
            else->BackgroundRemovalRepository(scope.get<BackgroundRemovalApi>(BackgroundRemovalApi::class))
        }
    }
    companion object {

         /**
          * Arity 2 matches the two invoke parameters, and each constant's index ties it to one
          * branch above.
          */
         @JvmField val ENHANCER_REPOSITORY = DefinitionFactory(2, index = 0)
         @JvmField val FACE_SWAP_REPOSITORY = DefinitionFactory(2, index = 1)
         @JvmField val BACKGROUND_REMOVAL_VIEW_MODEL = DefinitionFactory(2, index = 2)
         @JvmField val ENHANCER_VIEW_MODEL = DefinitionFactory(2, index = 3)
         @JvmField val FACE_SWAP_VIEW_MODEL = DefinitionFactory(2, index = 4)
         @JvmField val LOGO_VIEW_MODEL = DefinitionFactory(2, index = 5)
         @JvmField val BACKGROUND_REMOVAL_API = DefinitionFactory(2, index = 6)
         @JvmField val FACE_ENHANCER_API = DefinitionFactory(2, index = 7)
         @JvmField val FACE_SWAP_API = DefinitionFactory(2, index = 8)
         @JvmField val BACKGROUND_REMOVAL_REPOSITORY = DefinitionFactory(2, index = 9)
    }
}
