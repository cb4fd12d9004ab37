/*
 * Holds a nullable installation ID and auth token, with value equality from the data class.
 */
package app.crashreport

public data class FirebaseInstallationId constructor(
    @JvmField val fid: String?,
    @JvmField val authToken: String?,
)
