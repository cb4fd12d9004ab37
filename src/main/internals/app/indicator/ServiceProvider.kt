/*
 * Builds one of seventeen numbered kinds of object on demand, plus a fallback for any other
 * number. invoke switches on kind, casts target to the type that branch expects and returns what
 * it makes, so a kind paired with the wrong target fails with ClassCastException. The branches
 * cover navigation setup for a host fragment, SQLite statement and helper creation, DataStore file
 * checks, view bindings for several screens, a shared favourites repository and a view model
 * looked up through Koin. Three branches write to shared statics: 11 and 12 write
 * FavouriteRepository.instance, and 15 writes DataStore.activeFiles. Because of that, the order in
 * which those branches run, across all instances, changes what later calls return or whether they
 * throw.
 */
package app.indicator

import app.navigation.DataStoreFileProvider
import navigation.NavBackStackEntryState
import app.navigation.NavController
import app.navigation.NavControllerViewModel
import navigation.NavDeepLink
import navigation.NavInflater

import app.callbacks.DialogFragmentNavigator
import app.callbacks.FragmentNavigator
import app.callbacks.NavStateSaver

import room.DatabaseHolder

import sqlite.DefaultErrorHandler
import sqlite.FrameworkSqliteOpenHelper
import sqlite.SqliteOpenHelper

import migration.DataStoreMigrator

import viewmodel.EmptyResult

import datastore.DataStore
import datastore.DataStoreScope

import widget.AnimatedView

import android.database.sqlite.SQLiteOpenHelper
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.face.swap.activities.DrawerScreen
import com.obvovex.face.swap.activities.OnboardingScreen
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.billing.PremiumScreen
import com.obvovex.face.swap.billing.SecondPremiumScreen
import com.obvovex.face.swap.navigfragments.GalbeRioFragment
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import app.adapter.EnhancerGalleryAdapter
import app.adapter.TemplateAdapter

import app.logo.LogoViewModel

import app.favourites.FavouriteRepository

import app.util3.ViewBindings

import databinding.DrawerBinding
import databinding.OnboardingBinding
import databinding.PremiumBinding
import databinding.SecondPremiumBinding

import di.KoinLocator

import java.io.File

import kotlin.jvm.internal.Lambda

// Deferred factory: [kind] selects which object is built from [target].
class ServiceProvider(@JvmField val kind: Int, @JvmField val target: Any) : Lambda<Any>(0), Function0<Any> {
    /**
     * Nothing is cached by this class, so each call runs its branch again and the when
     * expression's value is the result. Every kind value outside 0 to 16, negatives included,
     * reaches the else branch. That branch treats target as a GalbeRioFragment and asks Koin for a
     * LogoViewModel in its scope.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val v = target as AnimatedView
            // The IndicatorTask is queued through the view's post instead of being run here, so
            // its work happens after this call returns. The branch itself yields Unit, so the
            // caller gets no handle on the queued task.
            v.post(IndicatorTask(v, 0))
            Unit
        }
        1 -> {
            val controller = target as NavController
            // A new NavInflater is built from the controller's context and its navigator provider
            // each time this branch runs.
            NavInflater(controller.context, controller.navigatorProvider)
        }
        // The target string is wrapped in a NavDeepLink with both remaining arguments null. A
        // target that is not a String throws ClassCastException before any link is made.
        2 -> NavDeepLink(target as String, null, null)
        3 -> {
            val fragment: NavHostFragment = target as NavHostFragment
            // The fragment must already be attached. Before attachment its context is null, and
            // this branch throws IllegalStateException before any controller is built.
            val context = fragment.context ?: throw
            IllegalStateException("NavController cannot be created before the fragment is attached")
            val navController = NavController(context)
            // The controller's lifecycle observer is moved onto the fragment. It is first removed
            // from any previous owner's lifecycle, then the fragment becomes the owner and the
            // same observer is added to it. Only one lifecycle is then observed through this
            // observer.
            if (fragment != navController.lifecycleOwner) {
                val oldOwner = navController.lifecycleOwner
                val observer = navController.lifecycleObserver
                if (oldOwner != null) {
                    val lifecycle = oldOwner.lifecycle
                    lifecycle?.removeObserver(observer)
                }
                navController.lifecycleOwner = fragment
                fragment.lifecycle.addObserver(observer)
            }
            val viewModelStore = fragment.viewModelStore
            // The NavControllerViewModel is fetched from the fragment's ViewModelStore through the
            // shared factory. Replacing the controller's view model is refused with
            // IllegalStateException once the back stack has entries, so the store has to be in
            // place before any graph is installed.
            if (navController.viewModel != EmptyResult(viewModelStore, NavControllerViewModel.FACTORY, 0).get(NavControllerViewModel::class.java)) {
                if (navController.backStack.isEmpty().not()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                navController.viewModel = EmptyResult(viewModelStore, NavControllerViewModel.FACTORY, 0).get(NavControllerViewModel::class.java)
            }
            // Both navigators use the fragment's child fragment manager, so their destinations are
            // placed among the host fragment's own children rather than its parent's.
            navController.navigatorProvider.addNavigator(DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager))
            // The container id is the fragment's own id unless that id is 0 or -1, in which case a
            // fixed resource id is used instead. For example, a host whose id is 0 gets the fixed
            // id.
            navController.navigatorProvider.addNavigator(FragmentNavigator(fragment.requireContext(), fragment.childFragmentManager, fragment.id.takeIf { it != 0 && it != -1 } ?: 2131362424
            ))
            // consumeRestoredStateForKey returns the saved bundle once and then forgets it, so
            // this block restores data only on the first creation after a state restore. On a
            // fresh start it returns null and the whole block is skipped.
            val navigatorState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            if (navigatorState != null) {
                // The bundle's class loader is set before anything is read, so the parcelable
                // back-stack entries below can be read back out of it.
                navigatorState.classLoader = context.classLoader
                navController.navigatorState = navigatorState.getBundle("android-support-nav:controller:navigatorState")
                navController.backStackState = navigatorState.getParcelableArray("android-support-nav:controller:backStack")
                val backStackMap = navController.backStackMap
                // The map is cleared before it is refilled, so entries already in it are not mixed
                // with the restored ones.
                backStackMap.clear()
                val backStackDestIds = navigatorState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = navigatorState.getStringArrayList("android-support-nav:controller:backStackIds")
                // Destination ids and back-stack ids are paired by position: ids [7, 9] with ["a",
                // "b"] map 7 to a and 9 to b. If either array is missing, no pairs are restored.
                // The string list needs at least as many entries as the int array, or the index
                // lookup throws.
                if (backStackDestIds != null && backStackIds != null) {
                    var index = 0
                    for (destinationId in backStackDestIds) {
                        navController.backStackIdMap[destinationId] = backStackIds[index]
                        index++
                    }
                }
                // Each saved id names a further parcelable array, stored under a key built by
                // appending that id. Ids whose array is absent are skipped. Entries are appended
                // in stored order, so each deque keeps its stack's saved order.
                val backStackStates = navigatorState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (backStackStates != null) {
                    for (id in backStackStates) {
                        val backStackState = navigatorState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                        if (backStackState != null) {
                            val deque = ArrayDeque<NavBackStackEntryState>(backStackState.size)
                            for (parcelable in backStackState) {
                                deque.addLast(parcelable as NavBackStackEntryState)
                            }
                            backStackMap[id] = deque
                        }
                    }
                }
                // getBoolean returns false when the key is absent, so bundles that lack this flag
                // restore it as false.
                navController.deepLinkHandled = navigatorState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            // The saver is registered right after the old state is consumed, under the same key.
            // SavedStateRegistry rejects a second provider for a key, so running this branch twice
            // on one fragment throws IllegalArgumentException here.
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", NavStateSaver(0, navController))
            // A graph id restored from saved state replaces whatever graphId the fragment held, so
            // the saved graph is the one inflated below.
            val navGraphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (navGraphState != null) {
                fragment.graphId = navGraphState.getInt("android-support-nav:fragment:graphId")
            }
            // The second saver is built with kind 1 and the fragment, not the controller, and is
            // registered under the graph-id key read just above. The same duplicate-key rule
            // applies to this key.
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", NavStateSaver(1, fragment))
            val graphId = fragment.graphId
            val graphLazy = navController.graphLazy
            // A non-zero graphId takes priority and is inflated with no start arguments. Only when
            // it is 0 are the fragment arguments read. For example, graphId 0 with an argument
            // graph id of 5 inflates graph 5 and passes the start-destination bundle. A 0 in both
            // places leaves the controller without a graph.
            if (graphId != 0) {
                // graphLazy.value is cast to NavInflater, so the lazy has to yield one or this
                // line throws ClassCastException.
                val inflater = graphLazy.value as NavInflater
                val graph = inflater.inflate(graphId)
                navController.setGraph(graph, null)
            } else {
                val args = fragment.arguments
                // Missing arguments count as graph id 0. getInt also returns 0 when the key is
                // absent, so both cases skip graph installation.
                val startId = if (args == null) {
                    0
                } else {
                    args.getInt("android-support-nav:fragment:graphId")
                }
                val startArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (startId != 0) {
                    val graph = (graphLazy.value as NavInflater).inflate(startId)
                    navController.setGraph(graph, startArgs)
                }
            }
            // The controller is returned whether or not a graph was set, and it is already
            // registered with the fragment's saved-state registry.
            navController
        }
        4 -> {
            val statement = target as DatabaseHolder
            // The query text is read first. It is then compiled against the writable database, so
            // each run of this branch yields a newly compiled statement.
            val createQuery = statement.createQuery()
            val database = statement.database
            // Both checks run before writableDatabase is read. If either throws, no database is
            // opened or reached by this branch.
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.openHelper.writableDatabase.compileStatement(createQuery)
        }
        5 -> {
            val holder = target as FrameworkSqliteOpenHelper
            val name = holder.name
            val callback = holder.callback
            val context = holder.context
            // The no-backup directory is used only when a name is given and the flag is set. For
            // example, the name app.db with the flag set becomes the absolute path of app.db
            // inside noBackupFilesDir. A null name always takes the else branch, whatever the flag
            // says.
            val helper: SQLiteOpenHelper = if (name != null && holder.useNoBackupDirectory) {
                val absolutePath = File(context.noBackupFilesDir, name).absolutePath
                SqliteOpenHelper(context, absolutePath, DefaultErrorHandler(), callback)
            } else {
                // The bare name is passed through unchanged, null included, so the path is left
                // for the helper to resolve.
                SqliteOpenHelper(context, name, DefaultErrorHandler(), callback)
            }
            // Write-ahead logging is set from the holder before the helper is returned, so the
            // setting is applied before the caller can open a database through it.
            helper.setWriteAheadLoggingEnabled(holder.writeAheadLoggingEnabled)
            helper
        }
        // A new DataStoreMigrator is built around the given scope on every call; nothing is shared
        // between calls.
        6 -> DataStoreMigrator(target as DataStoreScope)
        // The target itself is returned unchanged, so this kind only defers handing out an object
        // that already exists.
        7 -> target
        // The owner's saved-state-handles view model is fetched through the androidx lifecycle
        // support helper.
        8 -> SavedStateHandleSupport.getSavedStateHandlesVM(target as ViewModelStoreOwner)
        9 -> {
            // Drawer layout. Each lookup below throws NullPointerException carrying the resource
            // name if its view is absent, including lookups whose result is not kept. A layout
            // missing any of these views therefore fails here, with a readable name, rather than
            // when the view is first used.
            val inflate = (target as DrawerScreen).layoutInflater.inflate(2131558435, null, false)
            val categoryContainer = ViewBindings.findViewByIdRecursive(inflate, 2131361953) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361953)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131361955) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361955)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362199) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362199)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362209) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362209)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362220) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362220)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362221) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362221)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362229) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362229)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362231) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362231)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362233) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362233)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362238) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362238)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362239) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362239)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362242) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362242)}"
            )
            // The root view must be a ConstraintLayout. Any other root type throws
            // ClassCastException, and only after the twelve lookups above have passed.
            val rootLayout = inflate as ConstraintLayout
            val cardResize = ViewBindings.findViewByIdRecursive(inflate, 2131362317) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362317)}"
            )
            val cardStore = ViewBindings.findViewByIdRecursive(inflate, 2131362333) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362333)}"
            )
            val cardAis = ViewBindings.findViewByIdRecursive(inflate, 2131362334) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362334)}"
            )
            val cardFtf = ViewBindings.findViewByIdRecursive(inflate, 2131362335) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362335)}"
            )
            val cardBlend = ViewBindings.findViewByIdRecursive(inflate, 2131362336) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362336)}"
            )
            val cardCaption = ViewBindings.findViewByIdRecursive(inflate, 2131362337) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362337)}"
            )
            val cardHair = ViewBindings.findViewByIdRecursive(inflate, 2131362338) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362338)}"
            )
            val cardCollage = ViewBindings.findViewByIdRecursive(inflate, 2131362339) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362339)}"
            )
            val cardSketch = ViewBindings.findViewByIdRecursive(inflate, 2131362340) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362340)}"
            )
            val cardVideo = ViewBindings.findViewByIdRecursive(inflate, 2131362341) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362341)}"
            )
            val imgPremiumBtn = ViewBindings.findViewByIdRecursive(inflate, 2131362695) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362695)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362704) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362704)}"
            )
            val levelDots = ViewBindings.findViewByIdRecursive(inflate, 2131362736) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362736)}"
            )
            // The binding receives the root plus thirteen looked-up views in this order. Ten of
            // them are cards of the same type, so swapping two of those would still compile. Keep
            // the constructor's order when adding or moving views.
            val drawerBinding = DrawerBinding(
                rootLayout,
                categoryContainer,
                cardResize,
                cardStore,
                cardAis,
                cardFtf,
                cardBlend,
                cardCaption,
                cardHair,
                cardCollage,
                cardSketch,
                cardVideo,
                imgPremiumBtn,
                levelDots
            )
            drawerBinding
        }
        10 -> {
            // Onboarding layout. The barrier lookup only checks that the view is present. The
            // root, the back and skip images, the two cards, the pager and the dots indicator make
            // up the binding.
            val inflate = (target as OnboardingScreen).layoutInflater.inflate(2131558447, null, false)
            ViewBindings.findViewByIdRecursive(inflate, 2131361911) as Barrier? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361911)}"
            )
            val btnBack = ViewBindings.findViewByIdRecursive(inflate, 2131362197) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362197)}"
            )
            val btnSkip = ViewBindings.findViewByIdRecursive(inflate, 2131362222) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362222)}"
            )
            // The root cast comes after the three lookups above, so a missing barrier or image is
            // reported before a wrong root type.
            val rootLayout = inflate as ConstraintLayout
            val cardNext = ViewBindings.findViewByIdRecursive(inflate, 2131362311) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362311)}"
            )
            val cardPrevious = ViewBindings.findViewByIdRecursive(inflate, 2131362312) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362312)}"
            )
            val viewPager = ViewBindings.findViewByIdRecursive(inflate, 2131362758) as ViewPager2? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362758)}"
            )
            val wormDotsIndicator = ViewBindings.findViewByIdRecursive(inflate, 2131362759) as DotsIndicator? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362759)}"
            )
            val onboardingBinding = OnboardingBinding(
                rootLayout,
                btnBack,
                btnSkip,
                cardNext,
                cardPrevious,
                viewPager,
                wormDotsIndicator
            )
            onboardingBinding
        }
        11 -> {
            // The adapter's host must be an OpenTemplateCategory, or the cast throws before the
            // repository is read or created.
            val registry = (target as EnhancerGalleryAdapter).host as OpenTemplateCategory
            // The repository is created lazily and shared. The first call of branch 11 or 12
            // creates it and stores it in FavouriteRepository.instance, and later calls from
            // either branch return that stored object. For example, if branch 11 runs first,
            // branch 12 returns the repository built from the OpenTemplateCategory host and does
            // not use its own activity.
            FavouriteRepository.instance ?: FavouriteRepository(registry).also { FavouriteRepository.instance = it }
        }
        12 -> {
            val activity = (target as TemplateAdapter).activity
            FavouriteRepository.instance ?: FavouriteRepository(activity).also { FavouriteRepository.instance = it }
        }
        13 -> {
            // Premium layout. As with the drawer, every lookup is also a presence check. Fifteen
            // views, root included, go into PremiumBinding.
            val inflate = (target as PremiumScreen).layoutInflater.inflate(2131558449, null, false)
            ViewBindings.findViewByIdRecursive(inflate, 2131361932) as ShimmerFrameLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361932)}"
            )
            val firstLayout = ViewBindings.findViewByIdRecursive(inflate, 2131361952) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361952)}"
            )
            val secondLayout = ViewBindings.findViewByIdRecursive(inflate, 2131361969) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361969)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362135) as Guideline? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362135)}"
            )
            val firstImage = ViewBindings.findViewByIdRecursive(inflate, 2131362184) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362184)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362194) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362194)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362244) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362244)}"
            )
            val secondImage = ViewBindings.findViewByIdRecursive(inflate, 2131362247) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362247)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362264) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362264)}"
            )
            // The root cast comes after nine lookups, so a missing view among those is reported
            // before a wrong root type.
            val rootLayout = inflate as ConstraintLayout
            val firstCard = ViewBindings.findViewByIdRecursive(inflate, 2131362315) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362315)}"
            )
            val secondCard = ViewBindings.findViewByIdRecursive(inflate, 2131362319) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362319)}"
            )
            val thirdCard = ViewBindings.findViewByIdRecursive(inflate, 2131362330) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362330)}"
            )
            val fourthCard = ViewBindings.findViewByIdRecursive(inflate, 2131362370) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362370)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362441) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362441)}"
            )
            val playerView = ViewBindings.findViewByIdRecursive(inflate, 2131362496) as PlayerView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362496)}"
            )
            val firstLabel = ViewBindings.findViewByIdRecursive(inflate, 2131362501) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362501)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362513) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362513)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362519) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362519)}"
            )
            val secondLabel = ViewBindings.findViewByIdRecursive(inflate, 2131362622) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362622)}"
            )
            val thirdLabel = ViewBindings.findViewByIdRecursive(inflate, 2131362644) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362644)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362691) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362691)}"
            )
            val firstText = ViewBindings.findViewByIdRecursive(inflate, 2131362692) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362692)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362693) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362693)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362705) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362705)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362718) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362718)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362726) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362726)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362739) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362739)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362741) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362741)}"
            )
            val secondText = ViewBindings.findViewByIdRecursive(inflate, 2131362742) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362742)}"
            )
            // Several arguments share a type, such as the four cards and the three labels. Their
            // order is held only by the constructor's parameter order, and the compiler does not
            // check it.
            PremiumBinding(rootLayout, firstLayout, secondLayout, firstImage, secondImage, firstCard, secondCard, thirdCard, fourthCard, playerView, firstLabel, secondLabel, thirdLabel, firstText, secondText)
        }
        14 -> {
            // Second premium layout. It checks many of the same ids as branch 13 but adds more
            // images and has no player view. Sixteen views go into SecondPremiumBinding.
            val inflate = (target as SecondPremiumScreen).layoutInflater.inflate(2131558451, null, false)
            ViewBindings.findViewByIdRecursive(inflate, 2131361932) as ShimmerFrameLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361932)}"
            )
            val firstLayout = ViewBindings.findViewByIdRecursive(inflate, 2131361952) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361952)}"
            )
            // This id is checked here but not in branch 13, so only this layout has to contain
            // that view.
            ViewBindings.findViewByIdRecursive(inflate, 2131361965) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361965)}"
            )
            val secondLayout = ViewBindings.findViewByIdRecursive(inflate, 2131361969) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361969)}"
            )
            val firstImage = ViewBindings.findViewByIdRecursive(inflate, 2131362184) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362184)}"
            )
            val secondImage = ViewBindings.findViewByIdRecursive(inflate, 2131362185) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362185)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362210) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362210)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362217) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362217)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362236) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362236)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362243) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362243)}"
            )
            val thirdImage = ViewBindings.findViewByIdRecursive(inflate, 2131362246) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362246)}"
            )
            // The id bound here as fourthImage is the one branch 13 binds as secondImage. The same
            // view id fills a different binding slot in each screen.
            val fourthImage = ViewBindings.findViewByIdRecursive(inflate, 2131362247) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362247)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362264) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362264)}"
            )
            val rootLayout = inflate as ConstraintLayout
            val firstCard = ViewBindings.findViewByIdRecursive(inflate, 2131362315) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362315)}"
            )
            val secondCard = ViewBindings.findViewByIdRecursive(inflate, 2131362319) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362319)}"
            )
            val thirdCard = ViewBindings.findViewByIdRecursive(inflate, 2131362330) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362330)}"
            )
            val fourthCard = ViewBindings.findViewByIdRecursive(inflate, 2131362370) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362370)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362441) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362441)}"
            )
            val firstLabel = ViewBindings.findViewByIdRecursive(inflate, 2131362501) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362501)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362513) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362513)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362519) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362519)}"
            )
            val secondLabel = ViewBindings.findViewByIdRecursive(inflate, 2131362622) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362622)}"
            )
            val thirdLabel = ViewBindings.findViewByIdRecursive(inflate, 2131362644) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362644)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362691) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362691)}"
            )
            val firstText = ViewBindings.findViewByIdRecursive(inflate, 2131362692) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362692)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362734) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362734)}"
            )
            ViewBindings.findViewByIdRecursive(inflate, 2131362741) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362741)}"
            )
            val secondText = ViewBindings.findViewByIdRecursive(inflate, 2131362742) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362742)}"
            )
            // The argument order must match the constructor, and four images and four cards of the
            // same type sit side by side here.
            SecondPremiumBinding(rootLayout, firstLayout, secondLayout, firstImage, secondImage, thirdImage, fourthImage, firstCard, secondCard, thirdCard, fourthCard, firstLabel, secondLabel, thirdLabel, firstText, secondText)
        }
        15 -> {
            // The file comes from the store's producer. Registration is keyed by absolute path, so
            // two stores whose producers return the same absolute path count as the same file.
            val produceFile = (target as DataStore).produceFile
            val invoke = produceFile.invoke() as File
            val absolutePath = invoke.absolutePath
            // The check and the insert happen under one lock, so two threads cannot both pass the
            // check for the same path. For example, a first store for a.preferences_pb adds the
            // path. A second one for that path then throws IllegalStateException, unless the path
            // was removed from activeFiles in between.
            synchronized(DataStore.activeFilesLock) {
                val activeFiles = DataStore.activeFiles
                if (activeFiles.contains(absolutePath)) {
                    throw IllegalStateException(
                        "There are multiple DataStores active for the same file: $invoke. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                            .toString()
                    )
                }
                activeFiles.add(absolutePath)
            }
            // The file is returned only after its path is registered, and the lock is released
            // once the add is done.
            invoke
        }
        16 -> {
            val invoke = (target as DataStoreFileProvider).invoke() as File
            val name = invoke.name
            // Only the text after the last dot is compared. report.preferences_pb passes.
            // a.preferences_pb.bak fails, because only bak is compared. A name with no dot falls
            // back to the default suffix and also fails.
            if (name.substringAfterLast('.', "") == "preferences_pb") {
                invoke
            } else
            {
                throw IllegalStateException(
                    "File extension for file: $invoke does not match required extension for Preferences file: preferences_pb"
                        .toString()
                )
            }
        }
        else -> KoinLocator.getScope(target as GalbeRioFragment).get(null, LogoViewModel::class, null)
    }
}
