package app.billing

/** What a purchase ended in; the screens match [message] against "Successfully Purchased". */
enum class PurchaseResult(val message: String) {
    /**
     * Screens compare this text by full regex match, so rewording it breaks their success check.
     */
    PURCHASED_SUCCESSFULLY("Successfully Purchased"),
    PURCHASING_ALREADY_OWNED("Already Purchased")
}
