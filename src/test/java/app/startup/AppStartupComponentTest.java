package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.core.util.Pools;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.emoji2.text.MetadataRepo;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L10: AppStartupComponent holds the application context; its loaders and supplier give what their callers ask. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupComponentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void holdsTheApplicationContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertSame(app, new AppStartupComponent(activity).context);
        assertTrue(new AppStartupComponent(app, 1).get() instanceof ConnectivityManager);
    }

    @Test
    public void resourceUriLoaderHandsTheIdToTheRegistrysLoader() {
        ModelLoader byId = new AppStartupComponent(app, 5).build(null);
        MultiModelLoaderFactory registry = new MultiModelLoaderFactory(new Pools.SimplePool<>(1)) {
            @Override
            public synchronized ModelLoader build(Class model, Class data) {
                assertEquals(AssetFileDescriptor.class, data);
                return byId;
            }
        };
        ModelLoader loader = new AppStartupComponent(app, 7).build(registry);
        Uri own = Uri.parse("android.resource://" + app.getPackageName() + "/" + no.pririno.newsapp.android.R.string.app_name);
        assertTrue(loader.handles(own));
        assertFalse(loader.handles(Uri.parse("android.resource://other.app/1")));
        assertEquals(AssetFileDescriptor.class, loader.buildLoadData(own, 10, 10, new Options()).fetcher.getDataClass());
    }

    @Test
    public void emojiLoaderReportsAMissingFontProvider() throws Exception {
        AppStartupComponent loader = new AppStartupComponent();
        loader.context = app;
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
        assertEquals("EmojiCompat font provider not available on this device.", failure.get(10, TimeUnit.SECONDS).getMessage());
    }
}
