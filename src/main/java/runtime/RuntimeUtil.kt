package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Compose runtime calls for the Java lambdas that Java can't make (Updater.set's JVM name is set-impl). */
object RuntimeUtil {
    /** Sets [value] on the current node through [block] when inserting or when it changed. */
    @JvmStatic
    fun <T, V> set(block: T.(V) -> Unit, composer: Composer, value: V) {
        Updater<T>(composer).set(value, block)
    }
}
