package no.pririno.newsapp.soldator;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import java.lang.reflect.Field;
import java.util.Collection;

import kotlin.coroutines.ContinuationInterceptor;

/**
 * Compose's main-thread dispatcher lives for the whole JVM, but Robolectric drops the frame and the trampoline it had
 * posted when a test ends; it then waits for them for ever and the next test's screens never recompose. Before each
 * test, this clears what it was waiting for.
 */
final class ComposeDispatcherReset {
    private ComposeDispatcherReset() {
    }

    static void reset() throws ReflectiveOperationException {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String name : new String[]{"scheduledFrameDispatch", "scheduledTrampolineDispatch"}) {
            Field flag = AndroidUiDispatcher.class.getDeclaredField(name);
            flag.setAccessible(true);
            flag.setBoolean(dispatcher, false);
        }
        for (String name : new String[]{"toRunTrampolined", "toRunOnFrame"}) {
            Field queue = AndroidUiDispatcher.class.getDeclaredField(name);
            queue.setAccessible(true);
            ((Collection<?>) queue.get(dispatcher)).clear();
        }
    }
}
