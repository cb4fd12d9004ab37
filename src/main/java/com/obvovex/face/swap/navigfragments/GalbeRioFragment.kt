/*
 * Runs the home screen that lists categories in a RecyclerView. onCreateView checks only for
 * homeRecycler before FaceSwapBinding.bind builds the binding. onViewCreated creates the shared
 * AppPreferences holder when either of its static fields is null, attaches a HomeCategoryAdapter
 * and asks the lazily created LogoViewModel to load logos.
 */
package com.obvovex.face.swap.navigfragments

import app.adapter.HomeCategoryAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.galberio.callbacks.CategoryClickHandler
import app.filter.GalbeRioDialogAction
import app.indicator.ServiceProvider
import databinding.FaceSwapBinding
import app.measurement.AppPreferences
import app.logo.LogoViewModel
import kotlin.LazyThreadSafetyMode
import com.obvovex.face.swap.R

class GalbeRioFragment : Fragment() {
    lateinit var homeBinding: FaceSwapBinding
    var categoryAdapter: HomeCategoryAdapter? = null
    /**
     * SYNCHRONIZED lazy builds the value once, on first access in onViewCreated, and later
     * accesses reuse that value.
     */
    val logoViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(17, this))

    var appPreferences: AppPreferences? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_galbe_rio, container, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.homeRecycler)
        if (recyclerView == null) {
            // Only homeRecycler is checked here, and its absence throws with its full resource
            // name.
            val resourceName = view.resources.getResourceName(R.id.homeRecycler)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ConstraintLayout
        // The recyclerView from this binding receives the adapter in onViewCreated.
        homeBinding = FaceSwapBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireActivity()
        // Creates the shared preferences holder on first use
        if (AppPreferences.instance == null || AppPreferences.preferences == null) {
            val created = AppPreferences(18)
            if (AppPreferences.preferences == null) {
                AppPreferences.preferences =
                    context.getSharedPreferences(context.getString(2132017337), Context.MODE_PRIVATE)
            }
            AppPreferences.instance = created
        }
        appPreferences = AppPreferences.instance


        // The adapter and the logo request use separate CategoryClickHandler instances, index 0
        // for the adapter and 1 for loadLogos; the lazy value is cast to LogoViewModel, which
        // throws if the provider returns another type.
        categoryAdapter =
            HomeCategoryAdapter(requireActivity(), CategoryClickHandler(this, 0), GalbeRioDialogAction(3, this))
        homeBinding.recyclerView.adapter = categoryAdapter
        (logoViewModelLazy.value as LogoViewModel).loadLogos(CategoryClickHandler(this, 1))
    }
}
