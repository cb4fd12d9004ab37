/*
 * Hosts the main screen: a nav host with four tabs, a premium button, an optional banner ad and an
 * exit dialog. The BillingListener callbacks write the purchased product and premium flag into
 * AppPreferences, but only when sharedState is non-null, and the same null check gates every
 * premium read below. On API 33 and above, onCreate asks for the notification permission first,
 * and checkNetwork runs either right away or once the permission answer arrives. A back press on
 * the home destination opens a dialog. Anywhere else it resets the bottom bar and posts a
 * TabNavigator task 300 ms later.
 */
package com.obvovex.face.swap.activities

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.android.billingclient.api.SkuDetails
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.AiSwapApplication
import com.obvovex.face.swap.R
import com.obvovex.face.swap.monetization.AppOpenManager
import app.activity.LocalizedActivity
import app.activity.AppActions
import billing.BillingListener
import app.billing.EnhancerLiveState
import app.callbacks.LiveDataObserver
import app.callbacks.MultiLambda
import app.filter.ActivityActionLambda
import app.filter.TabNavigator
import app.filter.DialogButtonListener
import app.filter.MainActivityResultHandler
import listeners.MainClickListener
import app.filter.DialogDismissClickListener
import app.filter.MainMenuClickListener
import app.fragments.ImageListFragment
import android.content.Intent
import app.measurement.AppPreferences
import app.billing.BillingHelper
import ads.BannerAdHelper
import ads.ErrorCallback
import databinding.MainScreenBinding
import kotlin.jvm.internal.Ref
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog

class MainActivity : LocalizedActivity(), BillingListener {

    val binding by lazy {
        ActivityActionLambda(this, 1).invoke() as MainScreenBinding
    }
    /**
     * Stays null until onCreate calls findNavController. onBackPressed reads it with safe calls,
     * so a back press while it is null takes the non-home branch.
     */
    var navController : NavController? = null
    val purchaseDialog = lazy(ActivityActionLambda(this, 3))

    /**
     * Registered in onCreate. Registering an activity result after the activity reaches STARTED
     * throws, so this call must stay in onCreate.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    /**
     * Registered as a field initializer while the activity is being constructed, which is before
     * STARTED as the Activity Result API requires.
     */
    val startupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityResultHandler(this, 0)
    )


    /**
     * Stores the product's sku as the purchased product. When sharedState is null, the purchase is
     * not recorded.
     */
    override fun onSubscriptionPurchased(product: SkuDetails) {
        val hasPurchaseKey = sharedState != null
        if (hasPurchaseKey) {
            AppPreferences.setPurchasedProduct(product.sku)
        }
    }

    override fun onSubscriptionRestored(product: SkuDetails) {
        val hasPurchaseKey = sharedState != null
        if (hasPurchaseKey) {
            AppPreferences.setPurchasedProduct(product.sku)
        }
    }
    /**
     * Clears the premium flag. This method and onPremiumEnabled are the only places in this class
     * that write that flag.
     */
    override fun onPremiumDisabled() {
        val hasPurchaseKey = sharedState != null
        if (hasPurchaseKey) {
            AppPreferences.setPremium(false)
        }
    }

    override fun onPremiumEnabled() {
        val hasPurchaseKey = sharedState != null
        if (hasPurchaseKey) {
            AppPreferences.setPremium(true)

        }
    }
    override fun onBackPressed() {
        AppActions.logAnalyticsEvent(
            this@MainActivity,
            "main_screen",
            "main_back_clicked"
        )

        val currentDestination = navController?.currentDestination

        // On the home destination the exit dialog is shown instead of going back
        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            // ImageListFragment(0) is shown as a dialog with ActivityActionLambda case 0 as its
            // callback. isCancelable lets back or an outside touch dismiss it.
            val dialog = ImageListFragment(0)
            dialog.callback = ActivityActionLambda(this, 0)
            dialog.isCancelable = true
            dialog.show(supportFragmentManager, dialog.tag)
        } else {
            // Sets the bar to its home look: the first label in the blue accent, the other three
            // labels white, and the first tab's options visible.
            binding.firstTabIcon.setImageResource(R.drawable.home_ic_unselect)
            binding.secondTabIcon.setImageResource(R.drawable.favourite_ic)
            binding.thirdTabIcon.setImageResource(R.drawable.cat_ic)
            binding.fourthTabIcon.setImageResource(R.drawable.settings_ic)

            binding.firstTabLabel.setTextColor(getResources().getColor(R.color.com_facebook_blue))
            binding.secondTabLabel.setTextColor(getResources().getColor(R.color.white))
            binding.thirdTabLabel.setTextColor(getResources().getColor(R.color.white))
            binding.fourthTabLabel.setTextColor(getResources().getColor(R.color.white))
            binding.firstTabOptions.visibility= View.VISIBLE
            binding.titleText.text = resources.getString(R.string.back_pressed_txt)

            // Posted on the main looper with a 300 ms delay, so the bar and title changes above
            // are applied before the TabNavigator task runs.
            Handler(Looper.getMainLooper()).postDelayed(TabNavigator(this, 0), 300)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        navController = findNavController(R.id.nav_host_fragment)

        binding.apply {

            menuButton.setOnClickListener(MainClickListener(this@MainActivity, 2))
            firstTabOptions.setOnClickListener(MainClickListener(this@MainActivity, 0))
            premiumButton.setOnClickListener(MainClickListener(this@MainActivity, 1))
            homeTab.setOnClickListener(MainMenuClickListener(this@MainActivity, this, 0))
            favouriteTab.setOnClickListener(MainMenuClickListener(this@MainActivity, this, 1))

            categoryTab.setOnClickListener(MainMenuClickListener(this@MainActivity, this, 2))

            settingsTab.setOnClickListener(MainMenuClickListener(this@MainActivity, this, 3))
        }

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(this, 1)
        )
        // POST_NOTIFICATIONS exists only from API 33. When it has to be requested, checkNetwork is
        // skipped on this pass. The answer comes through onRequestPermissionsResult with request
        // code 104, not through permissionLauncher, and runs checkNetwork then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 104
                    )
                }
            } else checkNetwork()
        } else {
            checkNetwork()
        }

        // Not stored in a field, so whatever setup it performs happens in the constructor.
        BillingHelper(this, this)

        // An app-open manager is created only when sharedState is non-null, the user is not
        // premium, open_app_enable is true (it defaults to true when absent) and the application
        // is an AiSwapApplication. Example: a free user with no stored flag gets one, while a
        // stored false gets none.
        if (sharedState != null && !AppPreferences.isPremium()) {
            if (sharedState != null && AppPreferences.preferences!!.getBoolean("open_app_enable", true)) {
                if (application is AiSwapApplication) {
                    AppOpenManager((application as AiSwapApplication))
                }

            }
        }
        EnhancerLiveState.state.observe(this, LiveDataObserver(
            MultiLambda( 4,this), 4))
        // For a premium user with non-null sharedState, this hides the premium button and the
        // banner and shows the badge. Otherwise ads are set up and the banner checks below run.
        val hasPurchaseKey = sharedState != null
        if (hasPurchaseKey && AppPreferences.isPremium()) {
            binding.premiumButton.visibility  = View.GONE
            binding.bannerContainer.visibility= View.GONE
            binding.premiumBadge.visibility=View.VISIBLE
        } else {
            binding.premiumBadge.visibility=View.GONE

            // The second argument is the stored splash_counter (3 when absent), or null when
            // sharedState is null.
            AppActions.setupAds(
                this@MainActivity, if (hasPurchaseKey) AppPreferences.preferences!!.getInt("splash_counter", 3) else null)

            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // The banner loads only on a validated mobile or Wi-Fi connection, with
                // sharedState non-null, the user not premium and banners enabled. Any failed check
                // hides the container. Example: on validated Wi-Fi with sharedState null, the
                // premium check passes in the outer if, but this condition fails and the banner is
                // hidden.
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    && sharedState != null && !AppPreferences.isPremium()
                    && sharedState != null && AppPreferences.isBannerEnabled()
                ) {
                    val bannerAdHelper = BannerAdHelper()
                    val adContainer = binding.bannerLayout.adContainer
                    val shimmerContainer = binding.shimmerContainer
                    val adUnitId = getString(R.string.main_banner)
                    bannerAdHelper.loadBanner(
                        this,
                        adContainer,
                        shimmerContainer,
                        adUnitId,
                        // A failed banner load needs nothing more here.
                        object : ErrorCallback {
                            override fun onError(message: String) {}
                        }
                    )
                } else {
                    binding.bannerContainer.visibility = View.GONE
                }
            } else {
                binding.bannerContainer.visibility = View.GONE
            }
        }
        AppActions.logAnalyticsEvent(this@MainActivity,"main_screen",
            "main_screen_launched")
    }

    /**
     * Only request code 104, the notification request from onCreate, leads to checkNetwork. The
     * grant result is not read, so the check also runs after a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 104) {
            checkNetwork()
        }
    }

    // Shows a dialog when no validated mobile or Wi-Fi connection is available
    private fun checkNetwork() {
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork
        var capabilities: NetworkCapabilities? = null
        // The also block stores the capabilities before the null test, so the later !! calls only
        // run on a non-null value. Because && binds tighter than ||, the last two checks form one
        // term. Example: a validated Ethernet-only network has neither mobile nor Wi-Fi transport,
        // so the dialog shows.
        if (network == null || manager.getNetworkCapabilities(network).also {
                capabilities = it
            } == null || !capabilities!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) || !capabilities!!
                .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !capabilities!!
                .hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        ) {
            // The holder lets both button listeners take the dialog reference before it exists.
            // Its element is set only after builder.create().
            val dialog = Ref.ObjectRef<AlertDialog>()
            try {
                val builder = AlertDialog.Builder(this)
                // Inflated without a parent, so layout params on the layout's root tag are not
                // applied.
                val dialogView1 = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null)
                if (dialogView1.parent != null) {
                    val parent = dialogView1.parent as ViewGroup
                    parent.removeAllViews()
                }

                val btnCancel = dialogView1.findViewById<MaterialCardView>(R.id.cancelBtn)
                val btnOk = dialogView1.findViewById<MaterialCardView>(R.id.exitBtn)
                // The safe calls mean a layout without either card leaves that button with no
                // listener instead of crashing.
                btnOk?.setOnClickListener(
                    DialogButtonListener(
                        1,
                        this,
                        dialog
                    )
                )

                btnCancel?.setOnClickListener(DialogDismissClickListener(0, dialog))

                builder.setView(dialogView1)
                dialog.element = builder.create()

                // With these two settings, neither back nor an outside touch closes the dialog.
                dialog.element?.setCancelable(false)
                dialog.element?.setCanceledOnTouchOutside(false)
                if (dialog.element?.window != null) {
                    // A transparent window background lets the inflated layout's own background
                    // replace the default dialog frame.
                    dialog.element?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.element?.show()


            } catch (e: Exception) {
            }
        }
    }


    companion object {
        const val DEFAULT_SPAN = 0
    }


}
