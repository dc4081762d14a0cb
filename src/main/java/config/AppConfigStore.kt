package config

/**
 * Settings of the app lists and of the remote config fetch, with their defaults.
 */
object AppConfigStore {
    /** Minimum seconds between two remote config fetches. */
    @JvmStatic
    var fetchIntervalSeconds = 60L
    @JvmStatic
    var lastFetchTime = 0L

    /** System apps that may still be cloned. */
    @JvmStatic
    val excludedPackages = listOf(
        "com.google.android.youtube",
        "com.google.android.gm",
        "com.android.chrome",
        "com.android.vending",
        "com.google.android.apps.docs"
    )

    /** Packages never offered for cloning. */
    @JvmStatic
    val whiteList = listOf("com.google.android.gms", "com.google.android.gsf")

    /** Packages offered first when the remote config names none. */
    @JvmStatic
    val recommendList: List<String?> = listOf("com.whatsapp", "webxxx.com.whatsapp", "com.facebook.katana", "com.instagram.android")
}
