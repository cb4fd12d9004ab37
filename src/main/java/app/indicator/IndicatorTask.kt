/*
 * Runnable that acts on an AnimatedView according to kind: kind 1 and any value other than 2 call
 * update(), while kind 2 brings the dot indicator in line with the item count from n() on its
 * adapter. Kind 2 adds or trims dots, then refreshes and resizes them. When the ViewPager2 reached
 * through the adapter has items, it also replaces the PageChangeDispatcher in the pager's callback
 * list with a fresh one and pushes the current page to it.
 */
package app.indicator

import androidx.viewpager2.widget.ViewPager2
import app.galberio.ui.GalbeRioCallback
import com.google.android.gms.internal.measurement.N1_2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dots.AnimatedView
import util.ViewUtil

class IndicatorTask(val target: AnimatedView, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val p1 = target
                p1.update()
            }
            2 -> {
                // Sync the number of dots with the pager and re-attach the scroll callback
                val p1 = target
                val dots = p1.dots
                val count = dots.size
                val adapter = checkNotNull(p1.adapter) as N1_2
                // Example: 3 dots with n() returning 5 gives a deficiency of 2, so addDots(2);
                // with 6 dots and n() of 4, the branch below removes 2.
                if (count < adapter.n()) {
                    val adapter_l = checkNotNull(p1.adapter) as N1_2
                    val itemCount = adapter_l.n()
                    val deficiency = itemCount - dots.size
                    p1.addDots(deficiency)
                } else if (dots.size > (checkNotNull(p1.adapter) as N1_2).n()) {
                    val adapter_l = checkNotNull(p1.adapter) as N1_2
                    val numberOfItemsToRemove = dots.size - adapter_l.n()
                    // Removes from the end, taking the last child of linearLayout and the last
                    // entry of dots together so the two keep the same length.
                    for (i in 0 until numberOfItemsToRemove) {
                        val indicator_l = p1 as DotsIndicator
                        indicator_l.linearLayout.removeViewAt(indicator_l.linearLayout.childCount - 1)
                        indicator_l.dots.removeAt(indicator_l.dots.size - 1)
                    }
                }

                p1.refreshDots()
                for (view_l in dots) {
                    ViewUtil.setSize(view_l, p1.dotSize.toInt())
                }

                val adapter_l = checkNotNull(p1.adapter) as N1_2
                val pagerAdapter = (adapter_l.C as ViewPager2).adapter
                // A null pager adapter counts as zero items, and with no items nothing is
                // re-registered.
                if ((pagerAdapter?.itemCount ?: 0) <= 0) {
                } else {
                    val adapter_l = checkNotNull(p1.adapter) as N1_2
                    // The dispatcher stored in B by an earlier run is removed first; otherwise old
                    // and new would both stay in the callback list and each would receive page
                    // events.
                    val onPageChangeListener = adapter_l.B as PageChangeDispatcher?
                    if (onPageChangeListener != null) {
                        ((adapter_l.C as ViewPager2).C.callbacks_or_galbeRioCallback as ArrayList<Any>).remove(onPageChangeListener)
                    }

                    val indicator_l = p1 as DotsIndicator
                    val pageChangeListener = GalbeRioCallback(indicator_l)
                    val adapter = checkNotNull(p1.adapter) as N1_2

                    // Role 0 forwards only onPageScrolled to the GalbeRioCallback.
                    val pageChangeListenerCrossFade = PageChangeDispatcher(0, pageChangeListener)
                    adapter.B = pageChangeListenerCrossFade

                    ((adapter.C as ViewPager2).C.callbacks_or_galbeRioCallback as ArrayList<Any>).add(pageChangeListenerCrossFade)
                    // Called once by hand with the current page and a zero offset so the indicator
                    // is placed right away instead of waiting for the first scroll.
                    pageChangeListener.onPageScrolled(
                        ((checkNotNull(p1.adapter) as N1_2).C as ViewPager2).currentItem, 0f
                    )
                }
            }
            else -> {
                val p1 = target
                p1.update()
            }
        }
    }
}
