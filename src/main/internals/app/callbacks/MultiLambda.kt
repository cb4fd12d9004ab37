/*
 * Routes one-argument callbacks through one function object: switchId picks the branch, and
 * capturedValue is the object that branch casts and acts on. Branches 0 to 2 return a computed
 * value. Every other branch works by side effects and returns Unit. Branch 3 fills a fresh module
 * by invoking a second MultiLambda with switchId 6 on it, so during startup those two branches run
 * nested, in that order. Purchase branches 4, 5, 7 and 8 share one shape: they match the result
 * message, switch the premium views, and show a dialog only while a stored preference flag is
 * unset, setting that flag afterwards.
 */
package app.callbacks

import D0.f_2
import D0.k_2
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.activity.AppActions
import app.billing.PurchaseResult
import app.di.AppModules
import app.measurement.AppPreferences
import com.obvovex.face.swap.AiSwapApplication
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.SavedImagePreview
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.billing.PremiumScreen
import com.obvovex.face.swap.billing.SecondPremiumScreen
import com.obvovex.face.swap.navigfragments.FacePelmeRaBackgroundFragment
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import o0.G_2
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Extends Lambda with arity 1 and implements the one-argument function type, so an instance fits
 * wherever (Any?) -> Any? is expected. A switchId with no case of its own, such as 9, 10 or 12,
 * falls to the else branch and so needs a FaceEnhancerFragment as capturedValue.
 */
class MultiLambda(
    val switchId: Int,
    val capturedValue: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                // Returns whatever k_2 gives for the constant 0, the captured f_2 and the argument
                // cast to B0.j. An argument of another type throws ClassCastException here.
                return k_2(0, (capturedValue as f_2), (p1 as B0.j))
            }

            1 -> {
                // Compares by identity, not equality, so only the captured collection itself gets
                // the placeholder text. An equal but distinct collection, or any other element,
                // goes through toString, and a null element yields the string "null".
                return (if (p1 === (capturedValue as AbstractCollection<*>)) "(this Collection)" else p1.toString())
            }

            2 -> {
                // Returns a Boolean. The argument must be a Map.Entry whose value is a View. That
                // View is passed to i0.F_2.f, and contains looks up the result in the captured
                // collection.
                return (capturedValue as Collection<*>).contains(i0.F_2.f((p1 as Map.Entry<*, *>).value as View))
            }

            3 -> {
                // Koin start: declares the Android context, then loads the app modules
                val koinApplication = (p1 as g7.a_2)
                val androidContext = (capturedValue as AiSwapApplication)
                val koin = koinApplication.a
                val logger = (koin.D as AppPreferences)
                if (logger.isAt(2) && logger.isAt(2)) {
                    AppPreferences.log(2, "[init] declare Android Context")
                }
                // Branch 6 of a new MultiLambda receives the fresh m7.a_2 and adds the
                // application's definition to it, so the module is already filled before
                // StatusToast.n wraps it for H.
                val contextDefinitions = MultiLambda(6, androidContext)
                val contextModule = m7.a_2(false).also { module ->
                    contextDefinitions.invoke(module)
                }
                // The context module goes to H before the app modules, and always with true as the
                // second argument. The app modules use the flag read from koinApplication.b
                // instead.
                koin.H(app.status.StatusToast.n(contextModule), true)
                val appModules = app.status.StatusToast.n(AppModules.appModule)
                val allowOverride = koinApplication.b
                if (logger.isAt(2)) {
                    // Timing happens only when the level-2 check passes. For example, 2,500,000 ns
                    // elapsed divided by 1E06 logs as 2.5 ms. The logged count is the size of the
                    // ConcurrentHashMap reached through koin.C.B after loading.
                    val startTime = System.nanoTime()
                    koin.H(appModules, allowOverride)
                    val modulesTime = (System.nanoTime() - startTime) / 1E06
                    AppPreferences.log(
                        2,
                        "loaded ${((koin.C as p7.a_2).B as ConcurrentHashMap<*, *>).size} definitions in $modulesTime ms"
                    )
                } else {
                    // Same load without timing or a log line when level 2 is off.
                    koin.H(appModules, allowOverride)
                }
            }

            4 -> {
                // matches() needs the whole message to equal the phrase, so "Successfully
                // Purchased." with a trailing dot does not count. Any non-matching message leaves
                // the screen unchanged.
                val pattern = Pattern.compile("Successfully Purchased")
                if (pattern.matcher((p1 as PurchaseResult).message).matches()) {
                    val mainActivity = (capturedValue as MainActivity)
                    // The view switch runs on every matching result, before and independent of the
                    // one-time dialog check.
                    mainActivity.binding.goPremiumButton.setVisibility(View.GONE)
                    mainActivity.binding.adContainer.setVisibility(View.GONE)
                    mainActivity.binding.premiumBadge.setVisibility(View.VISIBLE)
                    // The dialog appears only when billing is non-null and the stored flag is
                    // still false. Because the flag is set right after, a later success updates
                    // the views again but skips the dialog.
                    if (mainActivity.billing != null && !AppPreferences.isPurchaseDialogShown()) {
                        mainActivity.internetDialog.l(
                            mainActivity.supportFragmentManager,
                            mainActivity.internetDialog.tag
                        )
                        if (mainActivity.billing != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            // Same flow as branch 4 for the saved image preview, using its own binding fields and
            // purchaseDialog.
            5 -> {
                val pattern2 = Pattern.compile("Successfully Purchased")
                if (pattern2.matcher((p1 as PurchaseResult).message).matches()) {
                    val savedImagePreview = (capturedValue as SavedImagePreview)
                    savedImagePreview.binding.adContainer.setVisibility(View.GONE)
                    savedImagePreview.binding.goPremiumButton.setVisibility(View.GONE)
                    savedImagePreview.binding.premiumBadge.setVisibility(View.VISIBLE)
                    if (savedImagePreview.billing != null && !AppPreferences.isPurchaseDialogShown()) {
                        savedImagePreview.purchaseDialog.l(
                            savedImagePreview.supportFragmentManager,
                            savedImagePreview.purchaseDialog.tag
                        )
                        if (savedImagePreview.billing != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            6 -> {
                // Registers the application as a single definition bound to Context and Application
                val module = (p1 as m7.a_2)
                val definition = f6.F_2(1, (capturedValue as Context))
                val beanDefinition = i7.b_2(p7.b_2.c, Application::class, null, definition, 1)
                val instanceFactory = k7.c_2(beanDefinition)
                module.a(instanceFactory)
                if (module.a) {
                    module.c.add(instanceFactory)
                }
                val boundTypes = arrayOf<KClass<*>>(Context::class, Application::class)
                val secondaryTypes = beanDefinition.f
                val types = ArrayList<KClass<*>>(secondaryTypes.size + 2)
                types.addAll(secondaryTypes)
                types.addAll(boundTypes)
                beanDefinition.f = types
                for (boundType in boundTypes) {
                    val factoryDefinition = instanceFactory.a
                    val mapping = com.bumptech.glide.d_2.s(boundType, factoryDefinition.c, factoryDefinition.a)
                    module.d.put(mapping, instanceFactory)
                }
            }

            7 -> {
                val pattern3 = Pattern.compile("Successfully Purchased")
                if (pattern3.matcher((p1 as PurchaseResult).message).matches()) {
                    val backgroundApiRemovalScreen = (capturedValue as BackgroundApiRemovalScreen)
                    // Branch 7 sends the button and ad container to AppActions.hide instead of
                    // calling setVisibility, and it additionally sets adNotice to GONE.
                    AppActions.hide(backgroundApiRemovalScreen.binding.goPremiumButton)
                    AppActions.hide(backgroundApiRemovalScreen.binding.adContainer)
                    backgroundApiRemovalScreen.binding.premiumBadge.setVisibility(View.VISIBLE)
                    backgroundApiRemovalScreen.binding.adNotice.setVisibility(View.GONE)
                    if (backgroundApiRemovalScreen.billing != null && !AppPreferences.isPurchaseDialogShown()) {
                        backgroundApiRemovalScreen.purchaseDialog.l(
                            backgroundApiRemovalScreen.supportFragmentManager,
                            backgroundApiRemovalScreen.purchaseDialog.tag
                        )
                        if (backgroundApiRemovalScreen.billing != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            // Same steps as branch 7, applied to the enhancer image screen's binding and dialog.
            8 -> {
                val pattern4 = Pattern.compile("Successfully Purchased")
                if (pattern4.matcher((p1 as PurchaseResult).message).matches()) {
                    val addImageForEnhancerScreen = (capturedValue as AddImageForEnhancerScreen)
                    AppActions.hide(addImageForEnhancerScreen.binding.goPremiumButton)
                    AppActions.hide(addImageForEnhancerScreen.binding.adContainer)
                    addImageForEnhancerScreen.binding.premiumBadge.setVisibility(View.VISIBLE)
                    addImageForEnhancerScreen.binding.adNotice.setVisibility(View.GONE)
                    if (addImageForEnhancerScreen.billing != null && !AppPreferences.isPurchaseDialogShown()) {
                        addImageForEnhancerScreen.purchaseDialog.l(
                            addImageForEnhancerScreen.supportFragmentManager,
                            addImageForEnhancerScreen.purchaseDialog.tag
                        )
                        if (addImageForEnhancerScreen.billing != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            11 -> {
                // The argument is an optional Throwable. When present, o0.i(error) becomes the new
                // G.value of the captured G_2. A null argument leaves that value untouched.
                val error = p1 as Throwable?
                if (error != null) {
                    (capturedValue as G_2).G.value = o0.i(error)
                }
                // The entry keyed by the absolute path of c() is removed whether or not an error
                // arrived. The removal holds the shared G_2.K lock, so it is serialized with any
                // other code synchronizing on that object.
                val lock = G_2.K
                synchronized(lock) {
                    G_2.J.remove((capturedValue as G_2).c().absolutePath)
                }
            }

            else -> {
                // The adapter's items are cleared and then refilled with this list, and
                // adapter.c() follows. Every adapter step is skipped when adapter is null. Items
                // that are not an ArrayList throw ClassCastException.
                val list = p1 as List<*>
                // An empty list shows emptyState and hides resultsList; a non-empty list does the
                // reverse, so exactly one of the two is visible after each call.
                if (list.isEmpty()) {
                    ((capturedValue as FaceEnhancerFragment).faceEnhancerBinding.emptyState as LinearLayout).setVisibility(View.VISIBLE)
                    ((capturedValue as FaceEnhancerFragment).faceEnhancerBinding.resultsList as RecyclerView).setVisibility(View.GONE)
                } else {
                    ((capturedValue as FaceEnhancerFragment).faceEnhancerBinding.emptyState as LinearLayout).setVisibility(View.GONE)
                    ((capturedValue as FaceEnhancerFragment).faceEnhancerBinding.resultsList as RecyclerView).setVisibility(View.VISIBLE)
                }
                ((capturedValue as FaceEnhancerFragment).adapter?.items as ArrayList<Any?>?)?.clear()
                ((capturedValue as FaceEnhancerFragment).adapter?.items as ArrayList<Any?>?)?.addAll(list)
                (capturedValue as FaceEnhancerFragment).adapter?.c()
            }
        }
        // Branches 0, 1 and 2 return earlier with their own result; all others end here with Unit.
        return Unit
    }
}
