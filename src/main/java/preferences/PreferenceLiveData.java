/*
 * Emits the key of each changed preference, listening only between onActive and onInactive, that
 * is, while it has an active observer; it holds no value before the first change.
 */
package preferences;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/** The key of each change to the preferences, while observed. */
public final class PreferenceLiveData extends LiveData<String> {
    public final SharedPreferences preferences;
    /**
     * Kept in a field because SharedPreferences holds its listeners weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> setValue(key);

    public PreferenceLiveData(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    protected void onActive() {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
