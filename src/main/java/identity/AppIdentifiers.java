/*
 * Reads the value stored under "id", and on a first run creates a random UUID and stores it, so
 * later constructions return that same id until the app's data is cleared.
 */
package identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** This installation's id: made once and kept in the app's preferences. */
public final class AppIdentifiers {
    public final String id;

    public AppIdentifiers(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_identifiers", Context.MODE_PRIVATE);
        String stored = prefs.getString("id", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            prefs.edit().putString("id", stored).apply();
        }
        this.id = stored;
    }
}
