/*
 * Shows a topic subscription settings screen as a Hilt-injected fragment: members are injected on
 * attach, the toolbar follows the selected navigation host, and the screen body is a Compose view.
 * Turning a topic on first checks, on API 26 and above, that notifications and the topic's channel
 * are enabled, and opens a settings dialog through the navigator if they are not. It then launches
 * a subscribe or unsubscribe job in the view model's scope. A pending TopicsState in LiveData is
 * consumed once in onStart, which also starts a topic load each time. onResume refreshes the list
 * and shows an indefinite snackbar when notifications are off; onPause dismisses that snackbar.
 */
package no.pririno.newsapp.soldator;

import logging.AnalyticsLogger;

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
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import androidx.navigation.ui.AppBarConfiguration;

import android.content.ContextWrapper;

import kotlin.collections.CollectionsKt;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.platform.ViewCompositionStrategy;

import coroutines.CoroutineBuilders;

import databinding.FragmentTopicsBinding;

import app.di.AppComponent;
import app.di.FeatureComponent;
import app.di.MainNavigator;

import dialogs.NotificationDialogCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import fragments.FactoryProvider;
import app.webpage.ViewModelOwnerProducer;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import lambdas.OwnerLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import androidx.navigation.fragment.NavHostFragment;

import navigation.Navigation;

import androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener;
import androidx.navigation.ui.ToolbarOnDestinationChangedListener;
import no.pririno.newsapp.android.R;

import app.fcm.FcmTopicsManager;
import app.fcm.NotificationUtil;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.material.snackbar.Snackbar;

import app.topics.Topic;

import app.topics2.TopicNotificationSync;
import app.topics2.TopicSubscribeCoroutine;
import app.topics2.TopicsState;
import topics.TopicsComponent;
import app.topics2.TopicsLoadCoroutine;
import app.topics2.TopicSettingsActions;
import app.topics2.TopicsViewModel;

public final class TopicsSettingsFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by initContextWrapper and then handed out by getContext, so lookups made
     * through the fragment's context go through it.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * When true, getContext still returns the wrapper after super.getContext() has become null.
     */
    public boolean contextWrapperRequired;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public NotificationUtil notificationUtil;
    public Navigation navigation;
    public FcmTopicsManager firebasePushRegistrationService;
    public AnalyticsLogger logger;
    /**
     * The last snackbar shown by onResume, kept so onPause can dismiss it.
     */
    public Snackbar notificationSnackbar;
    /**
     * Non-null only between onCreateView and the end of the view's life; every read uses
     * checkNotNull.
     */
    public FragmentTopicsBinding binding;
    public final Object componentLock = new Object();
    /**
     * Guards injectMembers so that the two onAttach overloads inject only once between them.
     */
    public boolean injected = false;
    public final ViewModelLazy viewModel;
    /**
     * Holds a TopicsState to act on at the next onStart; onStart clears it before launching the
     * sync so the same state is not handled twice.
     */
    public final MutableLiveData pendingSelection;

    /**
     * The view-model owner is computed once and shared by the store, extras and factory producers;
     * the NONE mode leaves that lazy unsynchronized.
     */
    public TopicsSettingsFragment() {
        OwnerLambda ownerProducer = new OwnerLambda(19, this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(20, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TopicsViewModel.class);
        ViewModelOwnerProducer storeProducer = new ViewModelOwnerProducer(5, ownerLazy);
        ViewModelOwnerProducer extrasProducer = new ViewModelOwnerProducer(6, ownerLazy);
        FactoryProvider factoryProducer = new FactoryProvider(this, 16, ownerLazy);
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        pendingSelection = new MutableLiveData(null);
    }

    /**
     * Static, taking the fragment as an argument. Only a subscribe runs the channel check, and its
     * boolean result is not read here, so the job launches whether or not a dialog opened. An
     * unsubscribe skips the check entirely.
     */
    public static final void toggleTopic(Topic topic, TopicsSettingsFragment fragment, boolean subscribe) {
        if (subscribe) {
            fragment.checkNotificationChannel(topic);
        }
        TopicsViewModel model = fragment.getViewModel();
        Intrinsics.checkNotNullParameter(topic, "topic");
        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        // Each toggle becomes a fresh TopicSubscribeCoroutine carrying the topic and the subscribe
        // flag, run on the model's IO dispatcher.
        Function2<CoroutineScope, Continuation<Unit>, Object> job = (jobScope, continuation) -> new TopicSubscribeCoroutine(model, topic, subscribe).invoke(continuation);
        CoroutineBuilders.launch(scope, model.ioDispatcher, null, job, 2);
    }

    @Override
    public final void onAttach(Context context) {
        // The wrapper is created before injection; both steps return early when already done, so
        // the onAttach(Activity) overload can repeat them with no further effect.
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Stores the binding for onViewCreated, onResume and the other lifecycle methods, and
        // returns its CoordinatorLayout root.
        CoordinatorLayout root = (CoordinatorLayout) (binding = FragmentTopicsBinding.inflate(inflater, container)).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into the component context wrapper, so views inflated for this
        // fragment get that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onStart() {
        // Reads the pending state, clears it, and then syncs notifications for it; the topic load
        // below runs on every start, whether or not a state was pending.
        super.onStart();
        LiveData pending = this.pendingSelection;
        TopicsState state = (TopicsState) pending.getValue();
        if (state != null) {
            pendingSelection.setValue(null);
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new TopicNotificationSync(state, this, null), 3);
        }
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new TopicsLoadCoroutine(this, null), 3);
    }

    @Override
    public final void onResume() {
        // Rebinding every row lets the list reflect anything that changed while the screen was
        // hidden.
        super.onResume();
        FragmentTopicsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Only API 26 and above checks whether notifications are enabled; a duration of -2 is
        // Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is dismissed.
        if (Build.VERSION.SDK_INT >= 26 && !getNotificationUtil().notificationManager.areNotificationsEnabled()) {
            Snackbar snackbar = Snackbar.make(requireView(), R.string.notifications_turned_off, -2);
            View.OnClickListener clickActionListener = v -> getNotificationUtil().openNotificationSettings();
            CharSequence text = snackbar.getContext().getText(R.string.notifications_turn_on_button_title);
            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            // The action button is taken from the snackbar's content layout so its visibility,
            // text and colour can be set directly in addition to setAction.
            Button actionView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
            // Inlined Snackbar.setAction(text, listener)
            if (!TextUtils.isEmpty(text)) {
                snackbar.setAction(text, clickActionListener);
                actionView.setVisibility(0);
                actionView.setText(text);
            } else {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.setAction(null, null);
            }
            int actionTextColor = requireContext().getColor(android.R.color.holo_green_dark);
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(actionTextColor);
            notificationSnackbar = snackbar;
            snackbar.show();
        }
        // Every resume asks the topics manager to check for a new push token, after any snackbar
        // has been handled.
        FcmTopicsManager fcmTopicsManager = this.firebasePushRegistrationService;
        if (fcmTopicsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebasePushRegistrationService");
            throw null;
        }
        fcmTopicsManager.checkForNewFcmToken();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a snackbar still on screen is dismissed; the field keeps its reference afterwards,
        // and the next onResume replaces it.
        Snackbar snackbar = this.notificationSnackbar;
        if (snackbar != null) {
            // Dismiss the snackbar only if it is the one currently shown
            boolean isCurrent;
            isCurrent = snackbar.isShown();
            if (isCurrent) {
                Snackbar currentSnackbar = this.notificationSnackbar;
                if (currentSnackbar != null) {
                    currentSnackbar.dismiss();
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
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
        NavController navController = ((NavHostFragment) hostFragment).getNavController();
        NavGraph graph = navController.getGraph();
        HashSet topLevelDestinations = new HashSet<>();
        NavGraph.Companion ignored = NavGraph.Companion;
        // Only the graph's start destination is top level, so the toolbar shows an Up arrow on
        // every other destination.
        topLevelDestinations.add(NavGraph.findStartDestination(graph).getId());
        // The fallback returns false, so navigateUp reports that it did not handle the event when
        // the controller cannot go further up.
        OnNavigateUpListener drawerLocker = () -> false;
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(topLevelDestinations).setFallbackOnNavigateUpListener(drawerLocker).build();
        ToolbarOnDestinationChangedListener navigationToolbarSetup = new ToolbarOnDestinationChangedListener(toolbar, configuration);
        navController.addOnDestinationChangedListener(navigationToolbarSetup);
        // The listener is called once by hand for the top back-stack entry so the toolbar is right
        // immediately rather than after the next navigation; an empty back stack skips this.
        List backQueue = navController.getCurrentBackStack().getValue();
        if (!backQueue.isEmpty()) {
            NavBackStackEntry entry = (NavBackStackEntry) CollectionsKt.last(backQueue);
            navigationToolbarSetup.onDestinationChanged(navController, entry.getDestination(), entry.getArguments());
        }
        toolbar.setNavigationOnClickListener(v -> NavigationUI.navigateUp(navController, configuration));
        FragmentTopicsBinding composeBinding = this.binding;
        Intrinsics.checkNotNull(composeBinding);
        ViewCompositionStrategy strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
        ComposeView composeView = (ComposeView) composeBinding.settingsComposeView;
        composeView.setViewCompositionStrategy(strategy);
        TopicSettingsActions content = new TopicSettingsActions(this, 2);
        // This composition is also disposed when the view tree's lifecycle is destroyed.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1625510697, true, content));
        AnalyticsLogger analyticsLogger = this.logger;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        analyticsLogger.logEvent("SYSTEM_SUBSCRIPTION-CENTER-SCREEN_VIEW", null);
    }

    /**
     * Returns true when the topic's notifications can show. Below API 26 it returns true at once.
     * Otherwise it first creates the topic's channel if needed. If all notifications are off, it
     * opens the subscribe dialog and returns false. If the channel exists with importance 0
     * (NotificationManager.IMPORTANCE_NONE, i.e. muted), it opens the muted dialog and returns
     * false. A channel the manager cannot find counts as allowed and returns true.
     */
    public final boolean checkNotificationChannel(Topic topic) {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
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

    /**
     * Runs its body only once; the fix flag is read from the base context at that moment and never
     * updated.
     */
    public final void initContextWrapper() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextWrapperRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Pulls the four dependencies from the app component behind this fragment's generated
     * component; setting the flag first means a repeat call returns without injecting again.
     */
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            AppComponent appComponent = ((FeatureComponent) (TopicsComponent) generatedComponent()).appComponent;
            notificationUtil = (NotificationUtil) appComponent.notificationUtil.get();
            navigation = (Navigation) appComponent.mainNavigator.get();
            firebasePushRegistrationService = (FcmTopicsManager) appComponent.fcmTopicsManager.get();
            logger = (AnalyticsLogger) appComponent.analyticsLogger.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Picks four string resources, always in the order title, message, confirm button, cancel
     * button, and reads them back by index 0 to 3. true selects the subscribe texts and false
     * selects the muted-channel texts. The callback receives the topic, this fragment and the same
     * flag.
     */
    public final void showNotificationSettingsDialog(Topic topic, boolean topicShouldBeSubscribed) {
        List list;
        if (topicShouldBeSubscribed) {
            list = CollectionsKt.listOf(new Integer[]{
                    R.string.notifications_turned_off_alert_title,
                    R.string.notifications_turned_off_alert_message_subscribe,
                    R.string.notifications_turned_off_confirmation_button_title,
                    R.string.notifications_turned_off_cancellation_button_title});
        } else {
            if (topicShouldBeSubscribed) {
                throw new NoWhenBranchMatchedException();
            }
            list = CollectionsKt.listOf(new Integer[]{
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory so injected view models such as
        // TopicsViewModel can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextWrapperRequired) {
            return null;
        }
        initContextWrapper();
        return componentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // Fails when a wrapper already exists for a different activity, as happens when a fragment
        // instance is attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }
}
