/*
 * Keeps a set of subscribed topic strings in the app's private shared preferences and edits it
 * from suspend functions. Each edit reads the stored set, changes a copy and writes it back with a
 * synchronous commit, all while holding one mutex.
 */
package app.subscriptions

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SubscriptionStore(
    context: Context,
) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val prefs: SharedPreferences get() = sharedPreferences
    /**
     * Serializes the read-copy-write sequences, so two subscribe calls on this instance cannot
     * both read the old set and lose one topic; it does not guard other writers of the same
     * preferences.
     */
    private val lock = Mutex()

    init {
        context.getSharedPreferences(PREFS_NAME_NO_BACKUP, Context.MODE_PRIVATE)
    }

    suspend fun subscribe(topic: String): Boolean = lock.withLock {
        val editor = prefs.edit()
        val subscriptions = prefs.getStringSet("firebase_subscriptions", null)
        // The set returned by getStringSet must not be modified, so a copy is edited; with {"a"}
        // stored, subscribe("b") writes {"a","b"}, and adding a topic already present leaves the
        // set unchanged.
        val mutable = subscriptions?.toMutableSet() ?: mutableSetOf()
        mutable.add(topic)
        editor.putStringSet("firebase_subscriptions", mutable)
        // commit writes synchronously and its success flag becomes the result of withLock.
        editor.commit()
    }

    suspend fun unsubscribe(topic: String): Boolean = lock.withLock {
        val editor = prefs.edit()
        val subscriptions = prefs.getStringSet("firebase_subscriptions", null)
        // A null set means nothing was ever stored, so nothing is written and true is returned.
        val mutable = subscriptions?.toMutableSet()
        if (mutable != null) {
            mutable.remove(topic)
            editor.putStringSet("firebase_subscriptions", mutable)
            editor.commit()
        } else {
            true
        }
    }

    // Stores an empty subscription set unless one is already stored; returns null in that case.
    suspend fun clearAll(): Boolean? = lock.withLock {
        val subscriptions = prefs.getStringSet("firebase_subscriptions", null)
        if (subscriptions != null) {
            null
        } else {
            val editor = prefs.edit()
            editor.putStringSet("firebase_subscriptions", emptySet())
            editor.commit()
        }
    }

    companion object {
        private const val PREFS_NAME = "no.nyhetsvarsel.amedia"

        private const val PREFS_NAME_NO_BACKUP = "no.nyhetsvarsel.amedia.no_backup"
    }
}
