package ads

/** Told why a banner did not show (BannerAdHelper, NativeAdListener's banner mode). */
fun interface ErrorCallback {
    /**
     * message describes why the banner is missing and replaces showing it.
     */
    fun onError(message: String)
}
