/*
 * Checks AppStartupComponent in four roles under Robolectric: keeping the application context and
 * handing out a ConnectivityManager, building a Glide model loader for the app's own resource
 * URIs, loading emoji metadata, and building a TransportGraph whose runtime and event store share
 * events. Each test makes its own component instances, through constructors that take a context
 * and sometimes an int; the emoji test instead sets the context field after using the no-argument
 * constructor. The transport test uses KeepingBackendFactory, a backend found through a registered
 * discovery service, so events can be scheduled without any network.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.util.Pools;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.emoji2.text.MetadataRepo;

import app.transport.TransportGraph;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L10: AppStartupComponent holds the application context; its loaders, supplier and transport runtime give what their callers ask. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupComponentTest {
    /**
     * Robolectric's application for the running test, against which the kept context is compared.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void holdsTheApplicationContext() {
        // The activity is only created, not started; the assertion shows the component keeps the
        // activity's application, not the activity itself.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertSame(app, new AppStartupComponent(activity).context);
        // Built with the int 1, get() yields the system ConnectivityManager; only its type is
        // checked.
        assertTrue(new AppStartupComponent(app, 1).get() instanceof ConnectivityManager);
    }

    @Test
    public void resourceUriLoaderHandsTheIdToTheRegistrysLoader() {
        // Built with 5 and given no factory, the component supplies the loader that the registry
        // below hands back, so the final fetcher's data class comes from it.
        ModelLoader byId = new AppStartupComponent(app, 5).build(null);
        // Registry that fails the test unless asked for a loader producing AssetFileDescriptor,
        // and answers with byId.
        MultiModelLoaderFactory registry = new MultiModelLoaderFactory(new Pools.SimplePool<>(1)) {
            @Override
            public synchronized ModelLoader build(Class model, Class data) {
                assertEquals(AssetFileDescriptor.class, data);
                return byId;
            }
        };
        // Built with 7, build asks the given registry for the AssetFileDescriptor loader it
        // delegates to.
        ModelLoader loader = new AppStartupComponent(app, 7).build(registry);
        // An android.resource URI naming this app's package and a real resource id, the form the
        // loader accepts.
        Uri own = Uri.parse("android.resource://" + app.getPackageName() + "/" + no.pririno.newsapp.android.R.string.app_name);
        assertTrue(loader.handles(own));
        // Same scheme but another package, so handles must refuse it.
        assertFalse(loader.handles(Uri.parse("android.resource://other.app/1")));
        // buildLoadData goes through to byId, so the fetcher's data class is AssetFileDescriptor.
        assertEquals(AssetFileDescriptor.class, loader.buildLoadData(own, 10, 10, new Options()).fetcher.getDataClass());
    }

    @Test
    public void emojiLoaderReportsAMissingFontProvider() throws Exception {
        // The context is set directly because this constructor takes none.
        AppStartupComponent loader = new AppStartupComponent();
        loader.context = app;
        // Completed with null if the repo loads, so a success makes getMessage below throw
        // NullPointerException rather than hang.
        CompletableFuture<Throwable> failure = new CompletableFuture<>();
        loader.load(new MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo repo) {
                failure.complete(null);
            }

            @Override
            public void onFailed(Throwable throwable) {
                failure.complete(throwable);
            }
        });
        // Waits at most 10 seconds for either callback; no font provider is registered here, so
        // onFailed must carry this message.
        assertEquals("EmojiCompat font provider not available on this device.", failure.get(10, TimeUnit.SECONDS).getMessage());
    }

    /** The backend that the test names in the discovery service's metadata: it takes the events as they are. */
    public static final class KeepingBackendFactory implements BackendFactory {
        @Override
        public TransportBackend create(CreationContext creationContext) {
            // decorate passes events through unchanged and send reports success with a wait of 0,
            // so nothing alters or holds back the stored payload.
            return new TransportBackend() {
                @Override
                public EventInternal decorate(EventInternal event) {
                    return event;
                }

                @Override
                public BackendResponse send(BackendRequest request) {
                    return BackendResponse.ok(0);
                }
            };
        }
    }

    @Test
    public void theGraphsTransportRuntimeStoresAnEventSentThroughIt() throws Exception {
        // Registers a TransportBackendDiscovery service whose metadata key, "backend:" plus the
        // factory class name, maps it to the backend name "keeping" that newFactory uses below.
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = TransportBackendDiscovery.class.getName();
        discovery.metaData = new Bundle();
        discovery.metaData.putString("backend:" + KeepingBackendFactory.class.getName(), "keeping");
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);

        // One graph, so the runtime and the store read below come from the same providers.
        TransportGraph graph = new AppStartupComponent(app).buildGraph();
        TransportRuntime runtime = (TransportRuntime) graph.runtimeProvider.get();
        CompletableFuture<Exception> scheduled = new CompletableFuture<>();
        // String::getBytes turns the payload into bytes; the schedule callback completes the
        // future with null on success or with the exception on failure.
        runtime.newFactory("keeping").getTransport("news", String.class, String::getBytes).schedule(Event.ofData("hello"), scheduled::complete);
        // A null result means scheduling succeeded within 10 seconds.
        assertNull(scheduled.get(10, TimeUnit.SECONDS));

        EventStore store = (EventStore) graph.storeProvider.get();
        // The test sends through a single transport, so the first active context and the first
        // entry of its batch are expected to hold the "hello" event.
        EventInternal stored = store.loadBatch(store.loadActiveContexts().iterator().next()).iterator().next().getEvent();
        assertEquals("hello", new String(stored.getPayload()));
    }
}
