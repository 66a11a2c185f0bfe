package football;

import com.apollographql.apollo3.api.EnumType;
import kotlin.collections.CollectionsKt;

public enum Gender {
    male("male"),
    female("female"),
    mixed("mixed"),
    unspecified("unspecified"),
    UNKNOWN__("UNKNOWN__");

    public static final EnumType schema;
    public final String label;

    static {
        // UNKNOWN__ is left out of this list, and each label is the same string as its constant's
        // name.
        schema = new EnumType("Gender", CollectionsKt.listOf(new String[]{"male", "female", "mixed", "unspecified"}));
    }

    Gender(String str) {
        this.label = str;
    }

    /** The constant whose raw value (label) is the given one, or UNKNOWN__ for any other value. */
    public static Gender safeValueOf(String rawValue) {
        for (Gender gender : values()) {
            if (gender.label.equals(rawValue)) {
                return gender;
            }
        }
        return UNKNOWN__;
    }
}
