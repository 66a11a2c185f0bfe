package app.emergency.polling;

import java.util.ArrayList;

import o6.m_2;

/**
 * The id of each EmergencyId entry, built once when the class loads. The check continuation
 * filters parts against it.
 */
public abstract class EmergencyModeIds {
    public static final ArrayList<String> ids;

    static {
        u6.a_2 entries = EmergencyId.$ENTRIES;
        ArrayList<String> list = new ArrayList<>(m_2.j0(entries, 10));
        B6.a_2 iterator = new B6.a_2(6, entries);
        while (iterator.hasNext()) {
            list.add(((EmergencyId) iterator.next()).id);
        }
        ids = list;
    }
}
