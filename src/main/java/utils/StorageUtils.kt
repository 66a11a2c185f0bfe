/*
 * Reads and writes the user id under one DataStore string key; the flow emits null when no id is
 * stored.
 */
package utils

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import storage.dataStore

/** Keeps the logged-in user's id (uuid) in the app's DataStore. */
class StorageUtils(val context: Context) {
    val userIdKey = stringPreferencesKey("user_id")

    fun userIdFlow(): Flow<String?> = context.dataStore.data.map { it[userIdKey] }

    /**
     * A null uuid removes the key instead of storing a value.
     */
    suspend fun storeUuid(uuid: String?) {
        context.dataStore.edit { if (uuid == null) it.remove(userIdKey) else it[userIdKey] = uuid }
    }
}
