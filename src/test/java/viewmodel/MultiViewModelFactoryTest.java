/*
 * Checks MultiViewModelFactory and CloseableSet under Robolectric. The factory gets three things:
 * a one-entry map marking DelayedHandlerViewModel, the activity's default factory as a fallback,
 * and a builder over the app component. A ViewModelProvider over the activity's store then asks it
 * for a marked class and an unmarked one. The CloseableSet test clears once on the test thread,
 * which is Robolectric's main thread, and once from a new thread.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.ViewModelCBuilder;
import app.webpage.DelayedHandlerViewModel;
import no.pririno.newsapp.android.NewsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L11: the factory builds the component's view models by class; the retained lifecycle's clear. */
@RunWith(RobolectricTestRunner.class)
public class MultiViewModelFactoryTest {
    public static class Plain extends ViewModel {
    }

    @Test
    public void componentViewModelsComeFromTheComponentOthersFromTheFallback() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AppComponent app = ((NewsApplication) RuntimeEnvironment.getApplication()).getComponent();
        // Plain is not in the map, so its instance is expected to come from the fallback factory.
        MultiViewModelFactory factory = new MultiViewModelFactory(Collections.singletonMap(DelayedHandlerViewModel.class, true),
                activity.getDefaultViewModelProviderFactory(), new ViewModelCBuilder(app, new ActivityComponent(app)));
        ViewModelProvider provider = new ViewModelProvider(activity.getViewModelStore(), factory, activity.getDefaultViewModelCreationExtras());
        assertTrue(provider.get(DelayedHandlerViewModel.class) instanceof DelayedHandlerViewModel);
        assertTrue(provider.get(Plain.class) instanceof Plain);
        // Called without creation extras, create is expected to throw, so these view models must
        // be requested through a provider.
        assertThrows(UnsupportedOperationException.class, () -> factory.create(DelayedHandlerViewModel.class));
    }

    @Test
    public void clearTellsEachListenerOnTheMainThreadOnly() throws Exception {
        CloseableSet lifecycle = new CloseableSet();
        AtomicInteger cleared = new AtomicInteger();
        lifecycle.addOnClearedListener(cleared::incrementAndGet);
        lifecycle.clear();
        assertEquals(1, cleared.get());
        // The future carries the new thread's outcome back, because a throw on that thread would
        // not fail the test. The get call below blocks until the thread completes the future.
        CompletableFuture<Throwable> offMain = new CompletableFuture<>();
        new Thread(() -> {
            try {
                lifecycle.clear();
                offMain.complete(null);
            } catch (Throwable t) {
                offMain.complete(t);
            }
        }).start();
        assertTrue(offMain.get() instanceof IllegalStateException);
        // The count is still 1, because the rejected clear reached no listener.
        assertEquals(1, cleared.get());
    }
}
