package app.model2;

import types.TypeDescriptor;
import util.Lists;

public enum Gender {
    male("male"),
    female("female"),
    mixed("mixed"),
    unspecified("unspecified"),
    UNKNOWN__("UNKNOWN__");

    public static final TypeDescriptor schema = new TypeDescriptor(14);
    public final String label;

    static {
        // UNKNOWN__ is left out of this list, and each label is the same string as its constant's
        // name.
        Lists.listOf(new String[]{"male", "female", "mixed", "unspecified"});
    }

    Gender(String str) {
        this.label = str;
    }
}
