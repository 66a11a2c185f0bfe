package app.emergency.polling

/** The emergency ids the status (poll body or header) may name, as a comma list. */
enum class EmergencyId(@JvmField val id: String) {
    AID("aid"),
    ANDROID("mobile-android-fallback"),
}
