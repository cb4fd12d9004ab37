/*
 * Handles activity results for MainActivity, with mode choosing how. In mode 0, an OK result
 * carrying a "parse_str_value" string extra is matched against fixed action names. Each name opens
 * a policy or terms page, launches a screen, shows an ImageListFragment with a callback, starts a
 * share chooser, opens a store page, or starts a support email. Any other mode treats an OK result
 * as leave-the-screen: it finishes the activity and shows a toast. Every action goes through the
 * one activity reference given at construction, using its fragment manager, resources and
 * permissionLauncher.
 */
package app.filter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.activity.AppActions
import app.fragments.ImageListFragment
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.activities.FavouriteSwapTemplates
import com.obvovex.face.swap.activities.MainActivity

/**
 * activity is nullable, but every branch that acts on it dereferences it with !!. A null activity
 * therefore throws NullPointerException as soon as a matching result arrives, except in shareapp,
 * where the try swallows it.
 */
class MainActivityResultHandler(val activity: MainActivity?, val mode: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        // Only mode 0 inspects the returned data. Every other value, negative ones included, takes
        // the finish-and-toast branch.
        when (this.mode) {
            0 -> {
                var intent: Intent?
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    intent = activityResult.data
                    if (intent != null) {
                        // A missing extra gives null and ends handling silently.
                        val str = intent.getStringExtra("parse_str_value")
                        if (str != null) {
                            // Matching is exact and case-sensitive. A string that matches no case
                            // falls through with no effect.
                            when (str) {
                                "privacypolicy" -> AppActions.openUrl(
                                    activity!!,
                                    "https://vendor.example/privacy_policy.html"
                                )

                                "favourite" -> {
                                    AppActions.launchActivity(
                                        activity!!, FavouriteSwapTemplates::class.java
                                    )
                                }

                                "language" -> {
                                    AppActions.launchActivity(
                                        activity!!,
                                        AiLocalizationScreen::class.java
                                    )
                                }

                                "exitapp" -> {
                                    // When invoked, mode 0 of ActivityActionLambda calls
                                    // finishAffinity and then exitProcess(0). Passing it as the
                                    // callback makes confirming this dialog end the task and the
                                    // process. The !! here smart-casts activity, so later uses in
                                    // this branch need no !!.
                                    val dialogAction = ActivityActionLambda(activity!!, 0)
                                    val listFragment = ImageListFragment(0)
                                    listFragment.callback = dialogAction
                                    listFragment.isCancelable = true
                                    // dialog may be null at this point. The safe call then skips
                                    // setCancelable, and the isCancelable setting above is the
                                    // only cancelable flag applied.
                                    val dialog = listFragment.dialog
                                    dialog?.setCancelable(true)
                                    listFragment.show(
                                        activity.supportFragmentManager, listFragment.tag
                                    )
                                }

                                "termsofuse" -> {
                                    AppActions.openUrl(
                                        activity!!,
                                        "https://vendor.example/terms_of_use.html"
                                    )
                                }

                                "rateus" -> {
                                    // Unlike exitapp, activity is passed here without !!, so a
                                    // null activity only fails when show reaches the !! below.
                                    val dialogAction = GalbeRioDialogAction(0, activity)
                                    val listFragment = ImageListFragment(2)
                                    listFragment.callback = dialogAction
                                    listFragment.isCancelable = true
                                    val dialog2 = listFragment.dialog
                                    dialog2?.setCancelable(true)
                                    listFragment.show(
                                        activity!!.supportFragmentManager, listFragment.tag
                                    )
                                }

                                "shareapp" -> {
                                    try {
                                        // The text ends with the store link for this package. For
                                        // example, package name "a.b" makes the link end in
                                        // "id=a.b".
                                        val sb =
                                            "Swap faces, have fun, and create magic! \uD83C\uDFAD Try it now! \uD83D\uDE0D\nDownload here: http://play.google.com/store/apps/details?id=" + activity!!.packageName
                                        // ACTION_SEND with type text/plain reaches any app that
                                        // accepts shared text. EXTRA_SUBJECT carries the app name.
                                        val intent2 = Intent(Intent.ACTION_SEND)
                                        intent2.setType("text/plain")
                                        intent2.putExtra(
                                            Intent.EXTRA_SUBJECT,
                                            activity.resources.getString(R.string.app_name)
                                        )
                                        intent2.putExtra(Intent.EXTRA_TEXT, sb)
                                        // Wrapping the intent in a chooser makes the user pick a
                                        // target each time. Any exception from building or
                                        // starting it, including a null activity, is caught and
                                        // dropped.
                                        activity.startActivity(
                                            Intent.createChooser(
                                                intent2, "Share via"
                                            )
                                        )
                                    } catch (unused: Exception) {
                                    }
                                }

                                "moreapps" -> {
                                    // Only ActivityNotFoundException is caught. Any other
                                    // exception from startActivity propagates out of
                                    // onActivityResult.
                                    try {
                                        val builder =
                                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
                                        activity!!.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW, builder
                                            )
                                        )
                                    } catch (e: ActivityNotFoundException) {
                                        // The fallback builds a new Uri from the same address and
                                        // tries ACTION_VIEW once more.
                                        val build =
                                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
                                        // A second ActivityNotFoundException is caught and
                                        // dropped.
                                        try {
                                            activity!!.startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW, build
                                                )
                                            )
                                        } catch (e2: ActivityNotFoundException) {
                                        }
                                    }
                                }

                                "reportanissue" -> {
                                    // The activity's permissionLauncher is passed along with the
                                    // activity, so the email flow can use the launcher this
                                    // activity registered.
                                    AppActions.sendSupportEmail(
                                        activity!!, activity.permissionLauncher
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // finish() only marks the activity to close, so the activity can still serve as
                // the toast's context and supply the string right after it.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity!!.finish()
                    Toast.makeText(
                        activity, activity.getString(R.string.app_exit_toast), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
