package ads

/** Told whether an interstitial was shown (InterstitialAdManager.showInterstitial); the caller then goes on. */
fun interface BooleanCallback {
    /**
     * value is false when the load fails, and the caller proceeds either way.
     */
    fun onResult(value: Boolean)
}
