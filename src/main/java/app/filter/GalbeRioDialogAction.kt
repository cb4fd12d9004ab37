/*
 * Bundles four unrelated two-argument callbacks behind one Function2, chosen by the constructor
 * mode, and each one casts target to a different type. Mode 0 turns a rating into a store visit or
 * a support email from MainActivity. Mode 1 ignores its arguments and returns target. Mode 2 takes
 * a gallery file and a flag from FaceEnhancerFragment and either asks to delete the file or opens
 * the enhancer screen. Any other mode checks connectivity before an interstitial for a
 * GalbeRioFragment tap. Its dialogs use a Ref holder that is filled after create(), which lets the
 * button listeners reach the dialog.
 */
package app.filter

import ads.InterstitialAdManager
import android.app.Application
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.galberio.ui.GalbeRioCallback
import app.activity.AppActions
import app.galberio.callbacks.DeleteEnhancedImageTask
import app.measurement.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.models.GalleryFile
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import com.obvovex.face.swap.navigfragments.GalbeRioFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Extending Lambda with arity 2 lets an instance stand wherever a Kotlin two-argument function is
 * expected. Arguments arrive as Any and are cast per mode.
 */
class GalbeRioDialogAction(private val mode: Int, private val target: Any?) : Lambda<Any>(2),
    Function2<Any, Any, Any> {
    override fun invoke(arg1: Any, arg2: Any): Any {
        return when (mode) {
            0 -> {
                val activity = target as MainActivity
                // The rating arrives as a Float and toInt truncates it. So 3.5 becomes 3 and goes
                // to support, while 4.0 opens the store.
                val rating = (arg2 as Float).toInt()
                // Ratings above 3 open the store page, anything lower goes to support
                if (rating > 3) {
                    val packageName = activity.packageName
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$packageName")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // When no app handles the market scheme, the same package id is opened as
                        // a web page instead.
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                            )
                        )
                    }
                } else {
                    AppActions.sendSupportEmail(activity, activity.permissionLauncher)
                }
                Unit
            }

            // Both arguments are ignored and target itself is returned; a target of any other type
            // fails the cast.
            1 -> target as Application

            2 -> {
                val t = target as FaceEnhancerFragment
                val file = arg1 as GalleryFile
                // A true flag leads to a confirm dialog whose confirm button deletes the file.
                // False opens the file's path in AddImageForEnhancerScreen.
                if (arg2 as Boolean) {
                    // The path is read up front, so the confirm listener captures the string
                    // rather than the file object.
                    val path = file.path
                    val dialogRef = Ref.ObjectRef<Dialog?>()
                    try {
                        val builder = AlertDialog.Builder(t.requireActivity())
                        val view = LayoutInflater.from(t.requireActivity())
                            .inflate(R.layout.download_or_retry_dialog, null)
                        (view?.parent as? ViewGroup)?.removeAllViews()
                        val cancel = view?.findViewById<MaterialCardView>(R.id.cancel_btn_1)
                        view?.findViewById<MaterialCardView>(R.id.confirm_btn_1)
                            ?.setOnClickListener {
                                // Confirm deletes the image; the fragment reloads its list.
                                dialogRef.element?.dismiss()
                                DeleteEnhancedImageTask(path, t).run()
                            }
                        cancel?.setOnClickListener(
                            DialogDismissClickListener(
                                12,
                                dialogRef
                            )
                        )
                        builder.setView(view)
                        dialogRef.element = builder.create()
                        // Back presses and outside touches cannot dismiss it, so only the two
                        // buttons leave it.
                        dialogRef.element!!.setCancelable(false)
                        dialogRef.element!!.setCanceledOnTouchOutside(false)
                        if (dialogRef.element!!.window != null) {
                            dialogRef.element!!.window?.setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                        }
                        dialogRef.element!!.show()
                    } catch (e: Exception) {
                        // On this path only, a failure while building the dialog is shown to the
                        // user as a toast with the exception text.
                        Toast.makeText(
                            t.requireActivity(),
                            e.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val intent = Intent(t.requireActivity(), AddImageForEnhancerScreen::class.java)
                    // The path travels under the key parse_str_value, so the receiving screen has
                    // to read that same key.
                    intent.putExtra("parse_str_value", file.path)
                    t.startActivity(intent)
                }
                Unit
            }

            else -> {
                // Both id and pos accept any Number, are truncated by toInt and are then passed
                // unchanged to GalbeRioCallback.
                val id = (arg1 as Number).toInt()
                val pos = (arg2 as Number).toInt()
                val fragment = target as GalbeRioFragment
                val network =
                    (fragment.requireActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
                // A null network or null capabilities fails the check below and leads to the
                // offline dialog.
                val caps =
                    (fragment.requireActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkCapabilities(
                        network
                    )
                // The ad is only shown on a validated cellular or Wi-Fi connection, otherwise the offline dialog
                if (network != null && caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (caps.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                ) {
                    if (InterstitialAdManager.instance == null) InterstitialAdManager.instance =
                        InterstitialAdManager()
                    // Here the third argument is the premium state from AppPreferences, whereas
                    // the category screen passes a fixed false.
                    InterstitialAdManager.instance?.showInterstitial(
                        fragment.requireActivity(),
                        GalbeRioCallback(fragment, id, pos),
                        AppPreferences.isPremium()
                    )
                } else {
                    val dialogRef = Ref.ObjectRef<Dialog?>()
                    try {
                        val builder = AlertDialog.Builder(fragment.requireActivity())
                        val view = LayoutInflater.from(fragment.requireActivity())
                            .inflate(R.layout.ai_feature_create_account, null)
                        (view?.parent as? ViewGroup)?.removeAllViews()
                        val cancel = view?.findViewById<MaterialCardView>(R.id.cancel_btn_1)
                        view?.findViewById<MaterialCardView>(R.id.confirm_btn_1)
                            ?.setOnClickListener(DialogButtonListener(11, fragment, dialogRef))
                        cancel?.setOnClickListener(
                            DialogDismissClickListener(
                                13,
                                dialogRef
                            )
                        )
                        builder.setView(view)
                        dialogRef.element = builder.create()
                        // As with the other dialogs, back presses and outside touches are ignored.
                        dialogRef.element!!.setCancelable(false)
                        dialogRef.element!!.setCanceledOnTouchOutside(false)
                        if (dialogRef.element!!.window != null) {
                            dialogRef.element!!.window?.setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                        }
                        dialogRef.element!!.show()
                    } catch (e: Exception) {
                    }
                }
                // Every branch except mode 1 returns Unit, so only the Application case gives the
                // caller a usable result.
                Unit
            }
        }
    }
}
