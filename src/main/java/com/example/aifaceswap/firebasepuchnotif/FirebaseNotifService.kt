/*
 * Messaging service whose token callback only signals TokenRefreshNotifier, without passing the
 * token; being final, subclasses cannot change it.
 */
package com.example.aifaceswap.firebasepuchnotif

import messaging.TokenRefreshNotifier
import com.google.firebase.messaging.FirebaseMessagingService

open class FirebaseNotifService : FirebaseMessagingService() {
    final override fun onNewToken(token: String) {
        TokenRefreshNotifier.onTokenRefreshed()
    }

    companion object{
        const val DEFAULT_ID = 0
    }
}
