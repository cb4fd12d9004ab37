package app.measurement

import android.content.Context
import android.content.SharedPreferences
import com.obvovex.face.swap.R

/**
 * The app's preferences singleton: the activities create it once per process (`AppPreferences(18)`) and open
 * [preferences], the SharedPreferences file named by string preference_file_key. The accessors read and write its keys.
 */
class AppPreferences(@Suppress("UNUSED_PARAMETER") kind: Int) {

    // Read like SharedPreferences by the app-open ad manager (config.getBoolean / config.getInt)
    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences!!.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int): Int = preferences!!.getInt(key, defValue)

    // Prices of the two subscriptions as the billing screens last received them
    fun getWeekPrice(): String? = preferences!!.getString("week_price", "")

    fun setWeekPrice(price: String?) = preferences!!.edit().putString("week_price", price).apply()

    fun getAnnualPrice(): String? = preferences!!.getString("annual_price", "")

    fun setAnnualPrice(price: String?) = preferences!!.edit().putString("annual_price", price).apply()

    companion object {
        @JvmStatic
        var instance: AppPreferences? = null

        @JvmStatic
        var preferences: SharedPreferences? = null

        /** Free uses of the image tools; a premium user is not limited by them. */
        const val FREE_CREDITS = 3

        /** Background removals a free user may start each day. */
        const val QUOTA_PER_DAY = 3

        /** Creates the singleton and opens its preferences on first use. */
        @JvmStatic
        fun getInstance(context: Context): AppPreferences {
            if (instance == null || preferences == null) {
                val created = AppPreferences(18)
                if (preferences == null) {
                    preferences = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                }
                instance = created
            }
            return instance!!
        }

        // Written only by the billing callbacks of a confirmed purchase (MainActivity's BillingListener)
        @JvmStatic
        fun isPremium(): Boolean = preferences!!.getBoolean("is_premium", false)

        @JvmStatic
        fun setPremium(premium: Boolean) = preferences!!.edit().putBoolean("is_premium", premium).apply()

        @JvmStatic
        fun setPurchasedProduct(product: String?) =
            preferences!!.edit().putString("purchased_product", product).apply()

        // The congratulation dialog after a purchase shows once
        @JvmStatic
        fun isPurchaseDialogShown(): Boolean = preferences!!.getBoolean("purchase_dialog_shown", false)

        @JvmStatic
        fun setPurchaseDialogShown(shown: Boolean) =
            preferences!!.edit().putBoolean("purchase_dialog_shown", shown).apply()

        @JvmStatic
        fun getCredits(): Int = preferences!!.getInt("credits", FREE_CREDITS)

        @JvmStatic
        fun setCredits(credits: Int) = preferences!!.edit().putInt("credits", credits).apply()

        /** The day's background-removal quota; a new day starts again from [QUOTA_PER_DAY]. */
        @JvmStatic
        fun getQuota(): Int {
            val today = System.currentTimeMillis() / 86_400_000L
            if (preferences!!.getLong("bg_quota_day", -1L) != today) return QUOTA_PER_DAY
            return preferences!!.getInt("bg_quota", QUOTA_PER_DAY)
        }

        @JvmStatic
        fun setQuota(quota: Int) {
            val today = System.currentTimeMillis() / 86_400_000L
            preferences!!.edit().putInt("bg_quota", quota).putLong("bg_quota_day", today).apply()
        }

        /** Which premium screen opens: 2 = SecondPremiumScreen, else PremiumScreen. */
        @JvmStatic
        fun getPremiumVariant(): Int = preferences!!.getInt("premium_variant", 1)

        @JvmStatic
        fun isBannerEnabled(): Boolean = preferences!!.getBoolean("banner_enable", true)

        /** The count of user actions since the last interstitial (InterstitialAdManager's gate). */
        @JvmStatic
        fun setUserActionCounter(count: Int) =
            preferences!!.edit().putInt("user_action_counter", count).apply()
    }
}
