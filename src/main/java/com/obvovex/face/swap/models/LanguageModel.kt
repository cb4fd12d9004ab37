/*
 * A mutable language entry holding an Int flag, a country name and a locale code.
 */
package com.obvovex.face.swap.models

data class LanguageModel(
    var countryFlag: Int,
    var countryName: String,
    var countryLocaleCode: String
)
