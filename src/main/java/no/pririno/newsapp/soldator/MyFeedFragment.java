package no.pririno.newsapp.soldator;

import actionbar.ActionBar;

import soldator.adapters.FeedAdapter;
import soldator.adapters.TopicsAdapter;

import analytics.AnalyticsLogger;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.O_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcompat.AppCompatActivity;
import appcompat.AppCompatDelegateImpl;
import appcompat.AppCompatWindowCallback;
import appcompat.ToolbarActionBar;
import appcompat.WindowDecorActionBar;

import callbacks.ComposeContentFactory;
import callbacks.FeedCallback;

import composeruntime.ComposableLambdaImpl;

import composeui.CompositionStrategy;

import coroutines.CoroutineBuilders;

import databinding.FragmentTopicsBinding;

import app.emergency.polling.EmergencyModeHandler;

import fragmentcore.FragmentViewLifecycleOwner;

import fragments.FactoryProvider;
import app.webpage.InjectableFragment;
import app.webpage.LiveDataValueProvider;

import kotlinbase.Lazy;
import kotlinbase.LazyFactory;
import kotlinbase.LazyThreadSafetyMode;

import kotlinruntime.ClassReferences;
import kotlinruntime.Intrinsics;
import kotlinruntime.KClass;

import lambdas.OwnerLambda;

import navhost.FunctionObserver;

import navigation.Navigation;
import navigation.TabFragment;

import app.subscriptions.SubscriptionStore;

import recycler.LayoutManager;
import recycler.ScrollListener;

import remoteconfig.RemoteConfigManager;

import repository.ContentRepository;

import scopes.CoroutineScope;

import topics.FeedActionCallback;
import app.topics2.TopicSubscriptionSync;
import topics.TopicsComposables;
import app.topics2.TopicsViewModel2;

import viewmodel.ViewModelDelegate;

/**
 * Feed tab screen. The TabFragment methods let the tab host ask whether the list is scrolled and
 * scroll it back to the top.
 */
public final class MyFeedFragment extends InjectableFragment implements TabFragment {
    public Navigation navigation;
    public AnalyticsLogger logger;
    public SubscriptionStore sharedPreferences;
    public RemoteConfigManager remoteConfig;
    public EmergencyModeHandler subscriptionsManager;
    public ContentRepository repository;
    public FragmentTopicsBinding binding;
    /**
     * Resolved on first getValue(). The store, extras and factory producers all share one lazily
     * computed owner.
     */
    public final ViewModelDelegate viewModel;

    public MyFeedFragment() {
        super(1);
        OwnerLambda ownerProducer = new OwnerLambda(17, this);
        // NONE mode takes no lock, so the owner must not be first read from two threads at once.
        Lazy ownerLazy = LazyFactory.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(18, ownerProducer));
        KClass viewModelClass = ClassReferences.of(TopicsViewModel2.class);
        LiveDataValueProvider storeProducer = new LiveDataValueProvider(3, ownerLazy);
        LiveDataValueProvider extrasProducer = new LiveDataValueProvider(4, ownerLazy);
        FactoryProvider factoryProducer = new FactoryProvider(this, 15, ownerLazy);
        viewModel = new ViewModelDelegate(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Every later view access goes through checkNotNull on binding, so those calls are only
        // valid after this assignment.
        CoordinatorLayout root = (CoordinatorLayout) (binding = FragmentTopicsBinding.inflate(inflater, container)).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onStart() {
        // Marks the lifecycle callback as handled, in place of the superclass call the framework
        // checks for.
        called = true;
        TopicsViewModel2 model = getViewModel();
        model.emergencyModeService.buildLogExtras();
        CoroutineScope scope = O_2.i(model);
        TopicSubscriptionSync sync = new TopicSubscriptionSync(model, null);
        // Launched on every start, so each return to this screen starts a new sync on the view
        // model's IO dispatcher.
        CoroutineBuilders.launch(scope, model.ioDispatcher, null, sync, 2);
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppCompatActivity activity = requireActivity();
        FragmentTopicsBinding toolbarBinding = this.binding;
        Intrinsics.checkNotNull(toolbarBinding);
        // Inlined setSupportActionBar(toolbar)
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) activity.getDelegate();
        // The toolbar is installed only when the delegate's host is an Activity. Otherwise the old
        // action bar stays, and only the title below is set.
        if (delegate.mHost instanceof Activity) {
            delegate.initWindowDecorActionBar();
            ActionBar currentActionBar = delegate.mActionBar;
            // A window-decor action bar cannot be replaced by a toolbar. The theme must disable
            // it, or this throws every time the view is created.
            if (currentActionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.mMenuInflater = null;
            if (currentActionBar != null) {
                // Any earlier non-decor action bar is released before the toolbar one takes its
                // place.
                currentActionBar.onDestroy();
            }
            delegate.mActionBar = null;
            Toolbar toolbar = (Toolbar) toolbarBinding.toolbar;
            Object host = delegate.mHost;
            CharSequence title = host instanceof Activity ? ((Activity) host).getTitle() : delegate.mTitle;
            AppCompatWindowCallback windowCallback = delegate.mAppCompatWindowCallback;
            ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, title, windowCallback);
            delegate.mActionBar = toolbarActionBar;
            // Sends the window's menu callbacks to the new toolbar action bar.
            // invalidateOptionsMenu then rebuilds the menu against it.
            delegate.mAppCompatWindowCallback.mActionBarCallback = toolbarActionBar.mMenuCallback;
            toolbar.setBackInvokedCallbackEnabled(true);
            delegate.invalidateOptionsMenu();
        }
        requireActivity().setTitle(requireContext().getResources().getString(R.string.bottom_myfeed));
        RemoteConfigManager remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        TopicsAdapter topicsAdapter;
        // With the flag off, topicsAdapter stays null. FeedAdapter and the state observer below
        // both receive that null.
        if (remoteConfig.flags.isEnabled("is_subscription_topics_active")) {
            FeedActionCallback fVar = new FeedActionCallback(this, 1);
            FeedActionCallback fVar2 = new FeedActionCallback(this, 2);
            FeedActionCallback fVar3 = new FeedActionCallback(this, 3);
            topicsAdapter = new TopicsAdapter(fVar, fVar2, fVar3);
        } else {
            topicsAdapter = null;
        }
        SubscriptionStore sharedPreferences = this.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acmeSharedPreferences");
            throw null;
        }
        AnalyticsLogger analyticsLogger = getLogger();
        FeedActionCallback feedActionCallback = new FeedActionCallback(this, 0);
        FeedAdapter feedAdapter = new FeedAdapter(this, sharedPreferences, analyticsLogger, topicsAdapter, feedActionCallback);
        FragmentTopicsBinding listBinding = this.binding;
        Intrinsics.checkNotNull(listBinding);
        getContext();
        // 1 is the vertical orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        ((RecyclerView) listBinding.recyclerView).setLayoutManager(layoutManager);
        FragmentTopicsBinding adapterBinding = this.binding;
        Intrinsics.checkNotNull(adapterBinding);
        ((RecyclerView) adapterBinding.recyclerView).setAdapter(feedAdapter);
        FragmentTopicsBinding scrollBinding = this.binding;
        Intrinsics.checkNotNull(scrollBinding);
        ScrollListener scrollListener = new ScrollListener(1, this);
        ((RecyclerView) scrollBinding.recyclerView).addOnScrollListener(scrollListener);
        FragmentTopicsBinding topBinding = this.binding;
        Intrinsics.checkNotNull(topBinding);
        CompositionStrategy strategy = CompositionStrategy.INSTANCE;
        ComposeView topCompose = (ComposeView) topBinding.topComposeView;
        topCompose.setViewCompositionStrategy(strategy);
        ComposeContentFactory topContent = new ComposeContentFactory(this, 11, topCompose);
        topCompose.setContent(new ComposableLambdaImpl(2051803209, topContent, true));
        FragmentTopicsBinding bottomBinding = this.binding;
        Intrinsics.checkNotNull(bottomBinding);
        ComposeView bottomCompose = (ComposeView) bottomBinding.bottomComposeView;
        bottomCompose.setViewCompositionStrategy(strategy);
        bottomCompose.setContent(TopicsComposables.bottomContent);
        TopicsViewModel2 model = getViewModel();
        // The view lifecycle owner exists only between onCreateView and onDestroyView. Observing
        // with it removes the observer when the view is destroyed, so recreating the view does not
        // stack observers.
        FragmentViewLifecycleOwner viewLifecycleOwner = this.viewLifecycleOwner;
        if (viewLifecycleOwner == null) {
            String message = "Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()";
            throw new IllegalStateException(message);
        }
        FeedCallback feedCallback = new FeedCallback(this, feedAdapter, topicsAdapter, 13);
        FunctionObserver observer = new FunctionObserver(feedCallback, 1);
        model.state.observe(viewLifecycleOwner, observer);
        // Logged on each view creation, not on each tab selection.
        getLogger().logEvent("SYSTEM_MY-FEED-SCREEN_VIEW", null);
    }

    public final AnalyticsLogger getLogger() {
        AnalyticsLogger analyticsLogger = this.logger;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        return analyticsLogger;
    }

    public final TopicsViewModel2 getViewModel() {
        return (TopicsViewModel2) viewModel.getValue();
    }

    @Override
    public final boolean isAtTop() {
        // Always false, so the tab host never sees this screen as at the top. canScrollUp reports
        // the real position.
        return false;
    }

    @Override
    public final void onTabSelected() {
    }

    @Override
    public final boolean canScrollUp() {
        FragmentTopicsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The offset is 0 only when the list is at its very top. Any downward scroll makes it
        // positive.
        return ((RecyclerView) binding.recyclerView).computeVerticalScrollOffset() > 0;
    }

    @Override
    public final void onTabUnselected() {
    }

    @Override
    public final void scrollToTop() {
        FragmentTopicsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        // Inlined RecyclerView.smoothScrollToPosition(0)
        if (!recyclerView.mLayoutSuppressed) {
            LayoutManager layoutManager = recyclerView.mLayout;
            if (layoutManager == null) {
                Log.e("RecyclerView",
                        "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            } else {
                layoutManager.x0(recyclerView, 0);
            }
        }
    }
}
