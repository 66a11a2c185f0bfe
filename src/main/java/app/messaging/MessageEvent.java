/*
 * Lists message events, each carrying a fixed integer code that getValue returns for NumberedEnum.
 */
package app.messaging;

import app.proto.NumberedEnum;

public enum MessageEvent
        implements NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2),
    ;

    public final int value;

    MessageEvent(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
