/*
 * Names thirty locales as singleton objects, each holding an index from 0 to 29 and acting as a
 * no-argument function that builds its Locale. invoke maps the index to a language and country
 * pair through one when expression, so each object's index must match its branch. Index 29, and
 * any index without a branch, falls to the else branch and yields mk_MK. Each call builds a new
 * Locale, so two calls give equal but separate instances.
 */
package app.locale

import java.util.Locale

/**
 * localeIndex is private, so callers get a locale only by invoking an object; for example, EN_US()
 * carries index 8 and so returns Locale("en", "US").
 */
sealed class PrimaryLocales (private val localeIndex: Int) : Function0<Locale> {

    data object AF_ZA : PrimaryLocales(0)
    data object SQ_AL : PrimaryLocales(1)
    data object AR_SA : PrimaryLocales(2)
    data object HY_AM : PrimaryLocales(3)
    data object BE_BY : PrimaryLocales(4)
    data object BG_BG : PrimaryLocales(5)
    data object DA_DK : PrimaryLocales(6)
    data object NL_NL : PrimaryLocales(7)
    data object EN_US : PrimaryLocales(8)
    data object ET_EE : PrimaryLocales(9)
    data object FIL_PH : PrimaryLocales(10)
    data object FI_FI : PrimaryLocales(11)
    data object FR_FR : PrimaryLocales(12)
    data object KA_GE : PrimaryLocales(13)
    data object DE_DE : PrimaryLocales(14)
    data object EL_GR : PrimaryLocales(15)
    data object HAW_US : PrimaryLocales(16)
    data object HE_IL : PrimaryLocales(17)
    data object HI_IN : PrimaryLocales(18)
    data object HU_HU : PrimaryLocales(19)
    data object IS_IS : PrimaryLocales(20)
    data object ID_ID : PrimaryLocales(21)
    data object GA_IE : PrimaryLocales(22)
    data object IT_IT : PrimaryLocales(23)
    data object JA_JP : PrimaryLocales(24)
    data object KO_KR : PrimaryLocales(25)
    data object LV_LV : PrimaryLocales(26)
    data object LT_LT : PrimaryLocales(27)
    data object LUO_KE : PrimaryLocales(28)
    data object MK_MK : PrimaryLocales(29)

    /**
     * Each branch passes a lowercase language code and an uppercase country code; FIL_PH, HAW_US
     * and LUO_KE use three-letter language codes, which are passed as they stand.
     */
    override fun invoke(): Locale {
        return when (localeIndex) {
            0 -> Locale("af", "ZA") // Afrikaans
            1 -> Locale("sq", "AL") // Albanian
            2 -> Locale("ar", "SA") // Arabic
            3 -> Locale("hy", "AM") // Armenian
            4 -> Locale("be", "BY") // Belarusian
            5 -> Locale("bg", "BG") // bulgarian
            6 -> Locale("da", "DK") // danish
            7 -> Locale("nl", "NL") // dutch
            8 -> Locale("en", "US") // english
            9 -> Locale("et", "EE") // estonian
            10 -> Locale("fil", "PH") // filipino
            11 -> Locale("fi", "FI") // finnish
            12 -> Locale("fr", "FR") // french
            13 -> Locale("ka", "GE") // georgian
            14 -> Locale("de", "DE") // german
            15 -> Locale("el", "GR") // greek
            16 -> Locale("haw", "US") // hawaiian
            17 -> Locale("he", "IL") // hebrew
            18 -> Locale("hi", "IN") // hindi
            19 -> Locale("hu", "HU") // hungarian
            20 -> Locale("is", "IS") // icelandic
            21 -> Locale("id", "ID") // indonesian
            22 -> Locale("ga", "IE") // irish
            23 -> Locale("it", "IT") // italian
            24 -> Locale("ja", "JP") // japanese
            25 -> Locale("ko", "KR") // korean
            26 -> Locale("lv", "LV") // latvian
            27 -> Locale("lt", "LT") // lithuanian
            28 -> Locale("luo", "KE") // luo
            else -> Locale("mk", "MK") // macedonian
        }
    }
}
