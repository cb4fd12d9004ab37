/*
 * Lists twenty-one more singleton objects, indexed 0 to 20, that build a value when invoked, like
 * the primary set. The result is typed Any because one entry is not a locale. Index 8,
 * rtlLanguageCodes, returns a new HashSet of language code strings instead of a Locale, so callers
 * must check the result's type or cast by the object they hold. Every other index builds a fresh
 * Locale, and index 20 and any unmatched index reach the else branch for zu_ZA.
 */
package app.locale

import java.util.Locale

sealed class SecondaryLocales (private val localeIndex: Int) : Function0<Any> {
    data object MG_MG : SecondaryLocales(0)
    data object MS_MY : SecondaryLocales(1)
    data object NE_NP : SecondaryLocales(2)
    data object NB_NO : SecondaryLocales(3)
    data object NN_NO : SecondaryLocales(4)
    data object FA_IR : SecondaryLocales(5)
    data object PL_PL : SecondaryLocales(6)
    data object PT_PT : SecondaryLocales(7)
    data object rtlLanguageCodes : SecondaryLocales(8) // language codes: ar, dv, fa, ha, he, iw, ji, ps, sd, ug, ur, yi
    data object RO_RO : SecondaryLocales(9)
    data object RU_RU : SecondaryLocales(10)
    data object SK_SK : SecondaryLocales(11)
    data object SL_SI : SecondaryLocales(12)
    data object ES_ES : SecondaryLocales(13)
    data object SV_SE : SecondaryLocales(14)
    data object TH_TH : SecondaryLocales(15)
    data object TR_TR : SecondaryLocales(16)
    data object UK_UA : SecondaryLocales(17)
    data object UR_IN : SecondaryLocales(18)
    data object VI_VN : SecondaryLocales(19)
    data object ZU_ZA : SecondaryLocales(20)

    override fun invoke(): Any {
        return when (localeIndex) {

            0 -> Locale("mg", "MG") // malagasy
            1 -> Locale("ms", "MY") // malay
            2 -> Locale("ne", "NP") // nepali
            3 -> Locale("nb", "NO") // norwegian bokmal
            4 -> Locale("nn", "NO") // norwegian nynorsk
            5 -> Locale("fa", "IR") // persian
            6 -> Locale("pl", "PL") // polish
            7 -> Locale("pt", "PT") // portuguese
            // A new set is built on each call; a lookup such as contains("he") on it is
            // case-sensitive and checks bare language codes, not full locales.
            8 -> hashSetOf("ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi") // set of language codes
            9 -> Locale("ro", "RO") // romanian
            10 -> Locale("ru", "RU") // russian
            11 -> Locale("sk", "SK") // slovak
            12 -> Locale("sl", "SI") // slovenian
            13 -> Locale("es", "ES") // spanish
            14 -> Locale("sv", "SE") // swedish
            15 -> Locale("th", "TH") // thai
            16 -> Locale("tr", "TR") // turkish
            17 -> Locale("uk", "UA") // ukrainian
            18 -> Locale("ur", "IN") // urdu
            19 -> Locale("vi", "VN") // vietnamese
            else -> Locale("zu", "ZA") // zulu
        }
    }
}
