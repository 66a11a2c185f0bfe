/*
 * Shows a feed screen as a vertical list, with optional topic chips that appear only when a remote
 * config flag is on, and hosts two Compose areas above and below the list. The list is redrawn
 * each time the view model's state LiveData emits. The view model is resolved lazily through a
 * ViewModelLazy built in the constructor. onStart launches a subscription sync job on the model's
 * IO dispatcher each time the screen starts. The view binding exists only between onCreateView and
 * onDestroyView, so every method that reads it, including the reselect hooks canScrollUp and
 * scrollToTop, must run while the view exists.
 */
package no.pririno.newsapp.soldator;

import androidx.appcompat.app.AppCompatActivity;

import soldator.adapters.FeedAdapter;
import soldator.adapters.TopicsAdapter;

import logging.AnalyticsLogger;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import no.pririno.newsapp.android.R;

import callbacks.ComposeContentFactory;
import callbacks.FeedCallback;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.platform.ViewCompositionStrategy;

import coroutines.CoroutineBuilders;

import databinding.FragmentTopicsBinding;

import app.emergency.polling.EmergencyModeHandler;

import androidx.lifecycle.LifecycleOwner;

import fragments.FactoryProvider;
import app.webpage.InjectableFragment;
import app.webpage.ViewModelOwnerProducer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import lambdas.OwnerLambda;

import observers.FunctionObserver;

import navigation.Navigation;
import navigation.ReselectableScreen;

import app.subscriptions.SubscriptionStore;

import recycler.ScrollListener;

import remoteconfig.RemoteConfigManager;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;

import topics.FeedActionCallback;
import app.topics2.TopicSubscriptionSync;
import topics.TopicsComposables;
import app.topics2.TopicsViewModel2;

import androidx.lifecycle.ViewModelLazy;

/**
 * As a ReselectableScreen the host can ask whether the list is scrolled and scroll it back to the
 * top; back navigation and reload do nothing here.
 */
public final class MyFeedFragment extends InjectableFragment implements ReselectableScreen {
    /**
     * These fields are assigned from outside the class; logger, remoteConfig and sharedPreferences
     * are null-checked before use and throw an uninitialized-property error if still unset.
     */
    public Navigation navigation;
    public AnalyticsLogger logger;
    public SubscriptionStore sharedPreferences;
    public RemoteConfigManager remoteConfig;
    public EmergencyModeHandler emergencyModeHandler;
    public CoroutineDispatcher ioDispatcher;
    /**
     * Non-null only between onCreateView and onDestroyView; each read goes through checkNotNull,
     * which throws outside that window.
     */
    public FragmentTopicsBinding binding;
    /**
     * TopicsViewModel2 is resolved on the first getValue, not at construction, so the fragment can
     * be built before a store or factory is available.
     */
    public final ViewModelLazy viewModel;

    /**
     * The owner is computed once and shared by the store, extras and factory producers;
     * LazyThreadSafetyMode.NONE means that lazy is not synchronized, so its first read must come
     * from a single thread.
     */
    public MyFeedFragment() {
        super(1);
        OwnerLambda ownerProducer = new OwnerLambda(17, this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(18, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TopicsViewModel2.class);
        ViewModelOwnerProducer storeProducer = new ViewModelOwnerProducer(3, ownerLazy);
        ViewModelOwnerProducer extrasProducer = new ViewModelOwnerProducer(4, ownerLazy);
        FactoryProvider factoryProducer = new FactoryProvider(this, 15, ownerLazy);
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Keeps the binding for later lifecycle methods and returns its CoordinatorLayout root as
        // the fragment's view.
        CoordinatorLayout root = (CoordinatorLayout) (binding = FragmentTopicsBinding.inflate(inflater, container)).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops it holding views past the view's lifetime; reads after this
        // fail the checkNotNull guards.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        // Runs on every start, so the emergency-mode check and the subscription sync repeat each
        // time the screen comes back to the foreground.
        super.onStart();
        TopicsViewModel2 model = getViewModel();
        model.getEmergencyModeService().checkEmergencyMode();
        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        TopicSubscriptionSync sync = new TopicSubscriptionSync(model, null);
        // The job runs in the view model's scope rather than the fragment's, so it keeps running
        // when the fragment stops and is cancelled only when the view model is cleared.
        CoroutineBuilders.launch(scope, model.getIoDispatcher(), null, sync, 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        FragmentTopicsBinding toolbarBinding = this.binding;
        Intrinsics.checkNotNull(toolbarBinding);
        // Inlined setSupportActionBar(toolbar)
        activity.setSupportActionBar((Toolbar) toolbarBinding.toolbar);
        requireActivity().setTitle(requireContext().getResources().getString(R.string.bottom_myfeed));
        RemoteConfigManager remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        TopicsAdapter topicsAdapter;
        // Topic chips are built only when this remote flag is true; otherwise a null TopicsAdapter
        // goes to both FeedAdapter and the state callback.
        if (remoteConfig.config.getBoolean("is_subscription_topics_active")) {
            FeedActionCallback onAddTopicClick = new FeedActionCallback(this, 1);
            FeedActionCallback onAllTopicsClick = new FeedActionCallback(this, 2);
            FeedActionCallback onTopicClick = new FeedActionCallback(this, 3);
            topicsAdapter = new TopicsAdapter(onAddTopicClick, onAllTopicsClick, onTopicClick);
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
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        listBinding.recyclerView.setLayoutManager(layoutManager);
        FragmentTopicsBinding adapterBinding = this.binding;
        Intrinsics.checkNotNull(adapterBinding);
        adapterBinding.recyclerView.setAdapter(feedAdapter);
        FragmentTopicsBinding scrollBinding = this.binding;
        Intrinsics.checkNotNull(scrollBinding);
        ScrollListener scrollListener = new ScrollListener(1, this);
        scrollBinding.recyclerView.addOnScrollListener(scrollListener);
        FragmentTopicsBinding topBinding = this.binding;
        Intrinsics.checkNotNull(topBinding);
        // Both compositions are disposed when the view tree's lifecycle is destroyed, which
        // matches the binding's lifetime rather than the fragment's.
        ViewCompositionStrategy strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
        ComposeView topCompose = (ComposeView) topBinding.topComposeView;
        topCompose.setViewCompositionStrategy(strategy);
        ComposeContentFactory topContent = new ComposeContentFactory(this, 11, topCompose);
        topCompose.setContent((kotlin.jvm.functions.Function2) new ComposableLambdaImpl(2051803209, true, topContent));
        FragmentTopicsBinding bottomBinding = this.binding;
        Intrinsics.checkNotNull(bottomBinding);
        ComposeView bottomCompose = (ComposeView) bottomBinding.bottomComposeView;
        bottomCompose.setViewCompositionStrategy(strategy);
        bottomCompose.setContent(TopicsComposables.bottomContent);
        TopicsViewModel2 model = getViewModel();
        // Observing with the view's lifecycle owner stops updates after onDestroyView, when the
        // adapters would refer to a dead view; a null owner raises the same error message that
        // getViewLifecycleOwner gives.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwnerLiveData().getValue();
        if (viewLifecycleOwner == null) {
            String message = "Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()";
            throw new IllegalStateException(message);
        }
        FeedCallback feedCallback = new FeedCallback(this, feedAdapter, topicsAdapter, 13);
        FunctionObserver observer = new FunctionObserver(feedCallback, 1);
        model.getState().observe(viewLifecycleOwner, observer);
        getLogger().logEvent("SYSTEM_MY-FEED-SCREEN_VIEW", null);
    }

    /**
     * Throws instead of returning null when the logger has not been set.
     */
    public final AnalyticsLogger getLogger() {
        AnalyticsLogger analyticsLogger = this.logger;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        return analyticsLogger;
    }

    public final TopicsViewModel2 getViewModel() {
        // The first call creates or fetches the view model; later calls return the same instance.
        return (TopicsViewModel2) viewModel.getValue();
    }

    @Override
    public final boolean canGoBack2() {
        return false;
    }

    @Override
    public final void goBack() {
    }

    @Override
    public final boolean canScrollUp() {
        FragmentTopicsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Returns true when the list is scrolled down by any amount; an offset of 0 means it sits
        // at the top.
        return binding.recyclerView.computeVerticalScrollOffset() > 0;
    }

    @Override
    public final void reload2() {
    }

    @Override
    public final void scrollToTop() {
        FragmentTopicsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Smoothly scrolls to position 0, the first row; the binding must exist.
        RecyclerView recyclerView = binding.recyclerView;
        // Inlined RecyclerView.smoothScrollToPosition(0)
        recyclerView.smoothScrollToPosition(0);
    }
}
