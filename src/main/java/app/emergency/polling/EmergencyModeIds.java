/*
 * Builds once, at class load, the id strings of every EmergencyId entry in declaration order; the
 * mode check filters incoming ids against this list.
 */
package app.emergency.polling;

import java.util.ArrayList;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;

public abstract class EmergencyModeIds {
    public static final ArrayList<String> ids;

    static {
        EnumEntries entries = EmergencyId.getEntries();
        // Presized to the entry count; 10 is only the fallback for a collection of unknown size.
        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            list.add(((EmergencyId) iterator.next()).id);
        }
        ids = list;
    }
}
