/*
 * Returns the user to MainActivity once a save-screen animation ends. kind picks the host: 0 for
 * PelmeRaSavedScreen, 1 for EnhancerSaveScreen, any other value for GalbeRioSavedScreen. The host
 * is cast to that type, so a mismatched pair throws ClassCastException at animation end. Each
 * branch hides that screen's animation view, starts MainActivity as a fresh task and finishes the
 * host.
 */
package app.pelmera.ui

import android.animation.Animator
import android.content.Intent
import android.view.View
import app.activity.LocalizedActivity
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen

/**
 * Handles animation end across several screens.
 */
class AnimationEndListener(
    val host: LocalizedActivity,
    val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation navigates away as
     * well.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val screen = host as PelmeRaSavedScreen
                screen.binding.lottieView.visibility = View.GONE
                val intent = Intent(screen, MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK drops every activity in the task and leaves
                // MainActivity as its only entry, so Back cannot return to the save screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                screen.startActivity(intent)
                screen.finish()
            }
            1 -> {
                val screen = host as EnhancerSaveScreen
                screen.binding.downloadSuccessGif.visibility = View.GONE
                val intent = Intent(screen, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                screen.startActivity(intent)
                screen.finish()
            }
            else -> {
                val screen = host as GalbeRioSavedScreen
                screen.binding.animationView.visibility = View.GONE
                val intent = Intent(screen, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                screen.startActivity(intent)
                screen.finish()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
