package no.pririno.newsapp.soldator;

import analytics.AnalyticsLogger;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.O_2;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.RecyclerView;

import appbar.AppBarConfiguration;

import appcompat.AppCompatActivity;

import collections.CollectionUtils;
import collections.NavBackStack;

import com.google.android.material.snackbar.SnackbarContentLayout;

import composeruntime.ComposableLambdaImpl;

import composeui.CompositionStrategy;

import coroutines.CoroutineBuilders;

import databinding.FragmentTopicsBinding;

import di.AppComponent;
import app.di.FeatureComponent;
import app.di.MainNavigator;

import dialogs.NotificationDialogCallback;

import extensions.AppExtensions;

import fragmentcore.BaseFragment;

import fragments.FactoryProvider;
import app.webpage.LiveDataValueProvider;

import hiltcomponents.ComponentContextWrapper;
import hiltcomponents.ComponentManager;

import hiltcore.ComponentOwner;

import java.util.HashSet;
import java.util.List;

import kotlinbase.Lazy;
import kotlinbase.LazyFactory;
import kotlinbase.LazyThreadSafetyMode;

import kotlinerrors.NoWhenBranchMatchedException;

import kotlinruntime.ClassReferences;
import kotlinruntime.Intrinsics;
import kotlinruntime.KClass;

import lambdas.OwnerLambda;

import listeners.SnackbarActionListener;

import navcore.NavBackStackEntry;
import navcore.NavController;
import navcore.NavGraph;

import navhost.NavHostFragment;

import navigation.Navigation;

import navigationui.ClickActionListener;
import navigationui.DrawerLocker;
import navigationui.NavigationToolbarSetup;

import app.fcm.FcmTopicsManager;
import app.fcm.NotificationUtil;

import recycler.Adapter;

import scopes.CoroutineScope;

import snackbar.BaseSnackbar;
import snackbar.Snackbar;
import snackbar.SnackbarCallback;

import snackbarmanager.SnackbarManager;

import topicmodel.TopicItem;

import app.topics2.TopicNotificationSync;
import app.topics2.TopicSubscribeCoroutine;
import topics.TopicSyncState;
import topics.TopicsComponent;
import app.topics2.TopicsLoadCoroutine;
import topics.TopicsSettingsContent;
import app.topics2.TopicsViewModel;

import utils.SerializationUtils;

import viewmodel.ViewModelDelegate;

/**
 * Subscription settings screen. It builds its own component and injects its own fields through
 * ComponentOwner.
 */
public final class TopicsSettingsFragment extends BaseFragment implements ComponentOwner {
    public ComponentContextWrapper componentContextWrapper;
    public boolean contextWrapperRequired;
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    public NotificationUtil notificationUtil;
    public Navigation navigation;
    public FcmTopicsManager firebasePushRegistrationService;
    public AnalyticsLogger logger;
    public Snackbar notificationSnackbar;
    public FragmentTopicsBinding binding;
    public final Object componentLock = new Object();
    /**
     * Makes injectMembers run only once, although both onAttach overloads call it.
     */
    public boolean injected = false;
    public final ViewModelDelegate viewModel;
    /**
     * Holds a TopicSyncState for the next onStart to apply. Null means nothing is pending.
     */
    public final MutableLiveData pendingSelection;

    public TopicsSettingsFragment() {
        OwnerLambda ownerProducer = new OwnerLambda(19, this);
        Lazy ownerLazy = LazyFactory.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(20, ownerProducer));
        KClass viewModelClass = ClassReferences.of(TopicsViewModel.class);
        LiveDataValueProvider storeProducer = new LiveDataValueProvider(5, ownerLazy);
        LiveDataValueProvider extrasProducer = new LiveDataValueProvider(6, ownerLazy);
        FactoryProvider factoryProducer = new FactoryProvider(this, 16, ownerLazy);
        viewModel = new ViewModelDelegate(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        pendingSelection = new MutableLiveData(null);
    }

    /**
     * Only subscribing runs the channel check, which may open a dialog. The subscribe job is
     * launched whatever that check returns.
     */
    public static final void updateTopicSubscription(TopicItem topic, TopicsSettingsFragment fragment, boolean subscribe) {
        if (subscribe) {
            fragment.checkNotificationChannel(topic);
        }
        TopicsViewModel model = fragment.getViewModel();
        Intrinsics.checkNotNullParameter(topic, "topic");
        CoroutineScope scope = O_2.i(model);
        TopicSubscribeCoroutine job = new TopicSubscribeCoroutine(model, topic, subscribe, null);
        CoroutineBuilders.launch(scope, model.ioDispatcher, null, job, 2);
    }

    @Override
    public final void onAttach(AppCompatActivity activity) {
        super.onAttach(activity);
        // The wrapper is created first, then the fields are injected. Both steps do nothing after
        // their first run.
        initContextWrapper();
        injectMembers();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        CoordinatorLayout root = (CoordinatorLayout) (binding = FragmentTopicsBinding.inflate(inflater, container)).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the component wrapper, so views inflated through it get the
        // wrapped context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onStart() {
        called = true;
        LiveData pending = this.pendingSelection;
        TopicSyncState state = (TopicSyncState) pending.getValue();
        if (state != null) {
            // Cleared before the launch, so a later onStart cannot apply the same selection a
            // second time.
            pending.i(null);
            // Both jobs run in the fragment's lifecycle scope. The pending sync is launched before
            // the topics load.
            CoroutineBuilders.launch(O_2.g(this), null, null, new TopicNotificationSync(state, this, null), 3);
        }
        // Topics are reloaded on every start.
        CoroutineBuilders.launch(O_2.g(this), null, null, new TopicsLoadCoroutine(this, null), 3);
    }

    @Override
    public final void onResume() {
        called = true;
        FragmentTopicsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
        if (adapter != null) {
            // Forces every row to rebind on each resume. A missing adapter is skipped.
            adapter.mObservable.notifyChanged();
        }
        // Below API 26 there is no check and no snackbar. -2 keeps the snackbar shown until it is
        // dismissed.
        if (Build.VERSION.SDK_INT >= 26 && !getNotificationUtil().notificationManager.areNotificationsEnabled()) {
            Snackbar snackbar = Snackbar.make(requireView(), R.string.notifications_turned_off, -2);
            ClickActionListener clickActionListener = new ClickActionListener(5, this);
            CharSequence text = snackbar.context.getText(R.string.notifications_turn_on_button_title);
            ViewGroup snackbarView = snackbar.view;
            Button actionView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
            // Inlined Snackbar.setAction(text, listener)
            if (!TextUtils.isEmpty(text)) {
                snackbar.hasAction = true;
                actionView.setVisibility(0);
                actionView.setText(text);
                actionView.setOnClickListener(new SnackbarActionListener(snackbar, 2, clickActionListener));
            } else {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            }
            int actionTextColor = requireContext().getColor(android.R.color.holo_green_dark);
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(actionTextColor);
            // Kept so onPause can dismiss it. A new snackbar is made on every resume while
            // notifications are off.
            notificationSnackbar = snackbar;
            snackbar.show();
        }
        FcmTopicsManager fcmTopicsManager = this.firebasePushRegistrationService;
        if (fcmTopicsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebasePushRegistrationService");
            throw null;
        }
        // Runs on every resume. It throws if injection has not set the service.
        fcmTopicsManager.checkForNewFcmToken();
    }

    @Override
    public final void onPause() {
        called = true;
        BaseSnackbar snackbar = this.notificationSnackbar;
        if (snackbar != null) {
            // Dismiss the snackbar only if it is the one currently shown
            SnackbarManager manager = SnackbarManager.getInstance();
            SnackbarCallback managerCallback = snackbar.managerCallback;
            boolean isCurrent;
            synchronized (manager.lock) {
                isCurrent = manager.isCurrentSnackbarLocked(managerCallback);
            }
            // Dismisses only when this fragment's snackbar is still the current one, so another
            // screen's snackbar stays open. 3 marks a manual dismissal.
            if (isCurrent) {
                BaseSnackbar currentSnackbar = this.notificationSnackbar;
                if (currentSnackbar != null) {
                    currentSnackbar.dispatchDismiss(3);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Navigation navigation = this.navigation;
        if (navigation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigation");
            throw null;
        }
        FragmentTopicsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Toolbar toolbar = (Toolbar) binding.toolbar;
        LiveData selectedNavHostFragment = ((MainNavigator) navigation).selectedNavHostFragment;
        if (selectedNavHostFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedNavHostFragment");
            throw null;
        }
        Object hostFragment = selectedNavHostFragment.getValue();
        Intrinsics.checkNotNull(hostFragment);
        // Needs a selected nav host. checkNotNull throws when none is set.
        NavController navController = ((NavHostFragment) hostFragment).getNavController();
        NavGraph graph = navController.getGraph();
        HashSet topLevelDestinations = new HashSet<>();
        int ignored = NavGraph.D;
        // Only the graph's start destination is top-level, so the toolbar shows an up button on
        // every other destination.
        topLevelDestinations.add(AppExtensions.findStartDestination(graph).id);
        DrawerLocker drawerLocker = new DrawerLocker();
        AppBarConfiguration configuration = new AppBarConfiguration(topLevelDestinations, drawerLocker);
        NavigationToolbarSetup navigationToolbarSetup = new NavigationToolbarSetup(toolbar, configuration);
        navController.onDestinationChangedListeners.add(navigationToolbarSetup);
        NavBackStack backQueue = navController.backQueue;
        // The listener is added after navigation has already happened, so the current back-stack
        // entry is applied now. With an empty stack the toolbar waits for the first destination
        // change.
        if (!backQueue.isEmpty()) {
            NavBackStackEntry entry = (NavBackStackEntry) backQueue.last();
            navigationToolbarSetup.onDestinationChanged(navController, entry.destination, entry.getArguments());
        }
        toolbar.setNavigationOnClickListener(new ClickActionListener(navController, configuration));
        FragmentTopicsBinding composeBinding = this.binding;
        Intrinsics.checkNotNull(composeBinding);
        CompositionStrategy strategy = CompositionStrategy.INSTANCE;
        ComposeView composeView = (ComposeView) composeBinding.settingsComposeView;
        composeView.setViewCompositionStrategy(strategy);
        TopicsSettingsContent content = new TopicsSettingsContent(this, 2);
        composeView.setContent(new ComposableLambdaImpl(1625510697, content, true));
        AnalyticsLogger analyticsLogger = this.logger;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        analyticsLogger.logEvent("SYSTEM_SUBSCRIPTION-CENTER-SCREEN_VIEW", null);
    }

    /**
     * Returns true when notifications can show: always below API 26, or when the channel is
     * missing or its importance is not 0. Returns false after opening a dialog, either because app
     * notifications are off or because the channel is muted.
     */
    public final boolean checkNotificationChannel(TopicItem topic) {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        // The channel is ensured first, so the lookup below normally finds it.
        NotificationUtil.ensureNotificationChannel(getNotificationUtil(), topic.notificationChannelId, topic.channelName);
        if (!getNotificationUtil().notificationManager.areNotificationsEnabled()) {
            showNotificationSettingsDialog(topic, true);
        } else {
            NotificationUtil util = getNotificationUtil();
            String notificationChannelId = topic.notificationChannelId;
            Intrinsics.checkNotNullParameter(notificationChannelId, "notificationChannelId");
            NotificationChannel notificationChannel = util.notificationManager.getNotificationChannel(notificationChannelId);
            if (notificationChannel == null || notificationChannel.getImportance() != 0) {
                return true;
            }
            showNotificationSettingsDialog(topic, false);
        }
        return false;
    }

    public final NotificationUtil getNotificationUtil() {
        NotificationUtil notificationUtil = this.notificationUtil;
        if (notificationUtil == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationUtil");
            throw null;
        }
        return notificationUtil;
    }

    public final TopicsViewModel getViewModel() {
        return (TopicsViewModel) viewModel.getValue();
    }

    public final void initContextWrapper() {
        // Created only once. Later calls keep the first wrapper, and contextWrapperRequired is set
        // from the base context at that time.
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = new ComponentContextWrapper(context, this);
            contextWrapperRequired = SerializationUtils.needsContextWrapper(super.getContext());
        }
    }

    public final void injectMembers() {
        // Until this runs, the injected fields are null and their getters throw.
        if (!injected) {
            injected = true;
            AppComponent appComponent = ((FeatureComponent) (TopicsComponent) generatedComponent()).appComponent;
            notificationUtil = (NotificationUtil) appComponent.authInterceptor.get();
            navigation = (Navigation) appComponent.networkClient.get();
            firebasePushRegistrationService = (FcmTopicsManager) appComponent.syncManager.get();
            logger = (AnalyticsLogger) appComponent.userAgentInterceptors.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still missing.
        if (componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void showNotificationSettingsDialog(TopicItem topic, boolean topicShouldBeSubscribed) {
        List list;
        // The flag chooses the wording: app notifications off, or channel muted. The list order is
        // title, message, confirm and cancel, which the reads below rely on.
        if (topicShouldBeSubscribed) {
            list = CollectionUtils.listOf(new Integer[]{
                    R.string.notifications_turned_off_alert_title,
                    R.string.notifications_turned_off_alert_message_subscribe,
                    R.string.notifications_turned_off_confirmation_button_title,
                    R.string.notifications_turned_off_cancellation_button_title});
        } else {
            if (topicShouldBeSubscribed) {
                throw new NoWhenBranchMatchedException();
            }
            list = CollectionUtils.listOf(new Integer[]{
                    R.string.notification_muted_alert_title,
                    R.string.notification_muted_alert_message,
                    R.string.notification_muted_confirmation_button_title,
                    R.string.notification_muted_cancellation_button_title});
        }
        int title = ((Number) list.get(0)).intValue();
        int message = ((Number) list.get(1)).intValue();
        int confirmButton = ((Number) list.get(2)).intValue();
        int cancelButton = ((Number) list.get(3)).intValue();
        Navigation navigation = this.navigation;
        if (navigation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigation");
            throw null;
        }
        Integer cancelButtonId = cancelButton;
        NotificationDialogCallback dialogCallback = new NotificationDialogCallback(topic, this, topicShouldBeSubscribed);
        ((MainNavigator) navigation)
                .showDialog("topic_settings_fragment_open_notification_settings", title, message, confirmButton, cancelButtonId, false,
                dialogCallback, null);
    }

    @Override
    public final W_2 getDefaultViewModelProviderFactory() {
        return AppExtensions.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when detached and no wrapper is required. Otherwise it returns the wrapper,
        // creating it if needed.
        if (super.getContext() == null && !contextWrapperRequired) {
            return null;
        }
        initContextWrapper();
        return componentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        called = true;
        ComponentContextWrapper contextWrapper = this.componentContextWrapper;
        // Fails when the fragment is attached again to an activity other than the wrapper's base,
        // so the fragment must not be retained across activities.
        com.bumptech.glide.d_2.j(contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }
}
