/*
 * Navigates MainActivity's navController to a tab destination chosen by mode: 0 and 1 go home, 2
 * to discover, 3 to favourite, and any other value to library. A null navController skips
 * navigation.
 */
package app.filter

import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.MainActivity

class TabNavigator(val activity: MainActivity?, val mode: Int) :
    Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                activity!!.navController?.navigate(R.id.homeFragment)
            }

            1 -> activity!!.navController?.navigate(R.id.homeFragment)
            2 -> activity!!.navController?.navigate(R.id.discorverFragment)
            3 -> activity!!.navController?.navigate(R.id.favouriteFragment)
            else -> activity!!.navController?.navigate(R.id.libraryFragment)
        }
    }
}
