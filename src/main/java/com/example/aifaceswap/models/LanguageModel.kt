/*
 * Mutable record pairing a country name with its translated name and locale code.
 */
package com.example.aifaceswap.models

data class LanguageModel(
    var countryName: String,
    var translatedCountryName: String,
    var countryLocaleCode: String
)
