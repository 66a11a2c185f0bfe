/*
 * Names the source of an emergency change, poll or header, with the log templates whose %s is
 * filled with AID, ANDROID or ALL.
 */
package app.emergency.polling;

public enum EmergencyTrigger {
    POLL("SYSTEM_EMERGENCY_MODE_ON_POLL_%s", "SYSTEM_EMERGENCY_MODE_OFF_POLL_%s"),
    HEADER("SYSTEM_EMERGENCY_MODE_ON_HEADER_%s", "SYSTEM_EMERGENCY_MODE_OFF_HEADER_%s");

    public final String offMessage;
    public final String onMessage;

    EmergencyTrigger(String onMessage, String offMessage) {
        this.onMessage = onMessage;
        this.offMessage = offMessage;
    }
}
