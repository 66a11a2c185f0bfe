/*
 * Serves as one object behind several library callback interfaces, with the type field choosing
 * behaviour where it matters and context as shared state. load starts emoji metadata loading on a
 * one-thread pool, build makes a Glide model loader chosen by type, get returns the
 * ConnectivityManager, buildGraph wires a TransportGraph of providers from the context, and the
 * lookup methods query the PackageManager. The methods that read context need it set first; the
 * no-argument constructor leaves it null until a caller assigns it.
 */
package app.startup;

import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Process;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import com.google.android.gms.common.internal.Preconditions;
import app.common.LoaderTask;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader;
import app.emoji.NamedThreadFactory;
import app.loaders.ContextLoader;
import app.loaders.ContextModelLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.gms.common.util.PlatformVersion;
import javax.inject.Provider;
import app.scheduling.EventScheduler;
import dagger.internal.DoubleCheck;
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;
import app.transport.CompositeFactory;
import app.transport.ConstantProvider;
import app.transport.DefaultExecutorProvider;
import app.transport.TransportGraph;
import app.transport.factories.PairedFactory;
import app.transport.factories.SimpleFactory;
import app.upload.EventUploader;
import app.upload.WorkScheduler;

import com.google.android.gms.common.wrappers.InstantApps;

import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppStartupComponent implements MetadataRepoLoader, ModelLoaderFactory, GlideSupplier {
    /**
     * Fixed at construction: build switches on it, and the constructors set 13, 11, 1 or a value
     * the caller supplies.
     */
    public final int type;
    /**
     * Null after the no-argument constructor until assigned; buildGraph throws
     * IllegalStateException in that case, and the other readers need it set.
     */
    public Context context;

    public AppStartupComponent() {
        this.type = 13;
    }

    @Override
    public void load(MetadataRepoLoaderCallback callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // Core size 0, maximum 1 and an unbounded queue mean tasks run one at a time on a single
        // worker, started when the first task arrives.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        // Lets that worker end after 15 idle seconds, so the pool keeps no thread once loading is
        // done.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task receives this component, the callback and the executor it runs on.
        threadPoolExecutor.execute(new LoaderTask(this, callback, threadPoolExecutor, 1));
    }

    /**
     * Builds a fresh graph on each call; DoubleCheck-wrapped providers create their value once and
     * reuse it, while the bare SimpleFactory providers get no such wrapper.
     */
    public TransportGraph buildGraph() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportGraph graph = new TransportGraph();
        graph.executorProvider = DoubleCheck.provider(DefaultExecutorProvider.INSTANCE);
        // The context factory is stored first because the registry, config, name and scheduler
        // config providers are all built on top of it.
        SimpleFactory contextFactory = new SimpleFactory(3, context);
        graph.contextProvider = contextFactory;
        SimpleFactory wrappedContextFactory = new SimpleFactory(0, contextFactory);
        graph.registryProvider = DoubleCheck.provider(new PairedFactory(contextFactory, wrappedContextFactory, 0));
        SimpleFactory contextProvider = graph.contextProvider;
        graph.configProvider = new SimpleFactory(2, contextProvider);
        Provider nameProvider = DoubleCheck.provider(new SimpleFactory(1, contextProvider));
        SimpleFactory configProvider = graph.configProvider;
        // One memoized store is passed several times to each of the scheduler, uploader and work
        // scheduler, so all of them share the same instance.
        Provider storeProvider = DoubleCheck.provider(new PairedFactory(configProvider, nameProvider, 1));
        graph.storeProvider = storeProvider;
        ConstantProvider constantProvider = new ConstantProvider(1);
        SimpleFactory currentContextProvider = graph.contextProvider;
        // Scheduler configuration combines the context, the store and a constant provider of 1,
        // and is reused by all three runtime parts.
        CompositeFactory schedulerConfig = new CompositeFactory(currentContextProvider, storeProvider, constantProvider, 1);
        Provider executorProvider = graph.executorProvider;
        Provider registryProvider = graph.registryProvider;
        EventScheduler scheduler = new EventScheduler(executorProvider, registryProvider, schedulerConfig, storeProvider, storeProvider);
        EventUploader uploader = new EventUploader(currentContextProvider, registryProvider, storeProvider, schedulerConfig, executorProvider, storeProvider, storeProvider);
        WorkScheduler workScheduler = new WorkScheduler(executorProvider, storeProvider, schedulerConfig, storeProvider);
        // The runtime provider is memoized, so the composite of the three parts is built once per
        // graph.
        graph.runtimeProvider = DoubleCheck.provider(new CompositeFactory(scheduler, uploader, workScheduler, 0));
        return graph;
    }

    /**
     * Needs context set; a NameNotFoundException from PackageManager reaches the caller, and
     * lookupPackageInfo below behaves the same way.
     */
    public ApplicationInfo lookupApplicationInfo(String str, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, flags);
    }

    public PackageInfo lookupPackageInfo(String str, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, flags);
    }

    /**
     * Decides whether the current Binder caller is an instant app.
     */
    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = Process.myUid();
        Context context = this.context;
        // When the caller is this process, the check uses this component's own context.
        if (callingUid == myUid) {
            return InstantApps.isInstantApp(context);
        }
        // For another caller on API 26 and up, maps its uid to a package name and asks
        // PackageManager; an unknown uid or an older platform gives false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        // Types 3 to 5 pass this component as the second argument, 7 and 8 wrap a registry loader
        // for Integer models returning file descriptors or streams, and 6, 9 and any other value
        // build a ContextModelLoader with 0, 1 or 2. For example, a component made with type 13
        // falls to the default and returns ContextModelLoader(context, 2).
        switch (this.type) {
            case 3:
                return new ContextLoader(this.context, this);
            case 4:
                return new ContextLoader(this.context, this);
            case 5:
                return new ContextLoader(this.context, this);
            case 6:
                return new ContextModelLoader(this.context, 0);
            case 7:
                return new ContextLoader(this.context, registry.build(Integer.class, AssetFileDescriptor.class));
            case 8:
                ModelLoader loader = registry.build(Integer.class, InputStream.class);
                Context context = this.context;
                return new ContextLoader(context, loader);
            case 9:
                return new ContextModelLoader(this.context, 1);
            default:
                return new ContextModelLoader(this.context, 2);
        }
    }

    /** Nothing to release: the loaders hold only the context. */
    @Override
    public void teardown() {
    }

    /**
     * Fetches the connectivity system service on each call; context must be set.
     */
    @Override
    public Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    /**
     * Checks that neither the service nor its application context is null, then keeps the
     * application context, not the service.
     */
    public AppStartupComponent(Service service) {
        this.type = 11;
        Preconditions.checkNotNull(service);
        Context applicationContext = service.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
    }

    /**
     * Keeps the application context of the given context rather than the context itself.
     */
    public AppStartupComponent(Context context) {
        this.type = 1;
        this.context = context.getApplicationContext();
    }

    /**
     * Uses the given context as it is, without taking its application context.
     */
    public AppStartupComponent(Context context, int type) {
        this.type = type;
        this.context = context;
    }
}
