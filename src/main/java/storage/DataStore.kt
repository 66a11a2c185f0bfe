package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences DataStore (the stored user id and other small settings). */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
