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
import errors.ResolutionException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import retrofit2.Retrofit

// index selects which dependency this definition builds
class DefinitionFactory(
    arity: Int,
    val index: Int
) : Lambda<Object>(arity), Function2<q7.b_2, n7.a_2, Object> {

    override fun invoke(scope: q7.b_2, parameters: n7.a_2): Object {
        return when(index){
            0-> EnhancerRepository(scope.a(null,Reflection.getOrCreateKotlinClass(
                FaceEnhancerApi::class.java),null) as FaceEnhancerApi)
            1-> GalbeRioRepository(scope.a(null,Reflection.getOrCreateKotlinClass(
                GalbeRioApi::class.java),null) as GalbeRioApi)
            2->BackgroundRemovalViewModel(scope.a(null,
                Reflection.getOrCreateKotlinClass(BackgroundRemovalRepository::class.java),
                null) as BackgroundRemovalRepository)

            3-> EnhancerViewModel(scope.a(null,Reflection.getOrCreateKotlinClass(
                EnhancerRepository::class.java),null) as EnhancerRepository)

            4-> GalbeRioViewModel(scope.a(null,Reflection.getOrCreateKotlinClass(
                GalbeRioRepository::class.java),null) as GalbeRioRepository)

            5-> {
                val application: Application = try {
                    scope.a(null, Reflection.getOrCreateKotlinClass(Application::class.java), null) as Application
                } catch (e: Exception) {
                    throw ResolutionException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.",
                        3)
                }
                app.logo.LogoViewModel(application)
            }

            6->(scope.a(null,Reflection.getOrCreateKotlinClass(Retrofit::class.java),
                o7.a_2("pelmera")) as Retrofit).create(BackgroundRemovalApi::class.java)

            7->(scope.a(null,Reflection.getOrCreateKotlinClass(Retrofit::class.java),o7.a_2(
                "bgenhancer")) as Retrofit).create(FaceEnhancerApi::class.java)

            8->(scope.a(null,Reflection.getOrCreateKotlinClass(Retrofit::class.java),
                o7.a_2("faceswapper")) as Retrofit).create(GalbeRioApi::class.java)
            else->BackgroundRemovalRepository(scope.a(null,
                Reflection.getOrCreateKotlinClass(BackgroundRemovalApi::class.java),null) as BackgroundRemovalApi)
        } as Object
    }
    companion object {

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
