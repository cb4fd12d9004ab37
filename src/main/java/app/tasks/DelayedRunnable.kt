package app.tasks

import android.view.View
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.activities.OnboardingScreen

// Posted with a delay; kind selects the screen target is and what runs on it.
class DelayedRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        // Any kind other than 16 or 18 does nothing.
        when (kind) {
            // A language was picked: the hint next to Done shows.
            16 -> (target as AiLocalizationScreen).binding.loading.visibility = View.VISIBLE
            // The full-screen native page is over: on to the next page.
            18 -> {
                val pager = (target as OnboardingScreen).binding.viewPager
                // Advances one page from wherever the pager is when the delay ends, not from where
                // it was when posted.
                pager.currentItem = pager.currentItem + 1
            }
        }
    }
}
