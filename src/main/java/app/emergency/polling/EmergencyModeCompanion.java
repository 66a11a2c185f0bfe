package app.emergency.polling;

/** EmergencyModeHandler's companion object: it holds nothing. */
public final class EmergencyModeCompanion {
}
