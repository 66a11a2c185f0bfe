/*
 * Main activity that hosts the bottom-navigation tabs, each backed by its own NavHostFragment that
 * a shared navigator object tracks. onCreate sets up edge-to-edge drawing and the layout, asks for
 * the notification permission on Android 13+, and wires the tabs on a fresh start only, because
 * onRestoreInstanceState does that after recreation. It then starts the emergency-mode check and
 * sends the view model its start event. onNewIntent resumes a login when the incoming URI carries
 * code and state parameters, and onStart/onStop report foreground and background events.
 */
package no.pririno.newsapp.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.iterator
import androidx.core.view.updatePadding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.AndroidEntryPoint
import app.emergency.polling.EmergencyModeChecker
import app.di.ActivityComponent
import app.di.LoginViewModel
import app.di.MainActivityCallback
import app.di.MainNavigator
import app.di.NavigationListener
import app.di.TabClickListener
import app.di.ViewModelComponent
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import navigation.obtainNavHostFragment
import no.pririno.newsapp.android.databinding.ActivityMainBinding
import setup.GlobalSetup
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var navigationController: MainNavigator
    private val viewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var emergencyModeService: EmergencyModeChecker

    /** Set once the members above are injected (MainActivityCallback, index 0). */
    @JvmField
    var notificationFlag = false

    /** The activity's component over the application's (NewsApplication). */
    private val component by lazy {
        val appComponent = (application as NewsApplication).component
        // The lazy value is built on the first generatedComponent() call; both the view-model
        // component and the activity component are built on the same application component.
        ViewModelComponent(appComponent, ActivityComponent(appComponent))
    }

    init {
        // ComponentActivity dispatches context-available listeners inside super.onCreate, so this
        // callback runs before the rest of onCreate reads navigationController or
        // emergencyModeService.
        addOnContextAvailableListener(MainActivityCallback(this, 0))
    }

    override fun generatedComponent(): Any = component

    /**
     * Wraps the default factory with Hilt's activity factory; the `by viewModels()` delegate above
     * resolves LoginViewModel through this getter.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate; the light style uses the status-bar colour as its scrim
        // and the transparent colour as darkScrim for dark mode.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = resources.getColor(R.color.status_bar_color, baseContext.theme),
                darkScrim = resources.getColor(R.color.transparent_color, baseContext.theme),
            ),
        )

        super.onCreate(savedInstanceState)
        GlobalSetup.init(this)
        val v = layoutInflater.inflate(R.layout.activity_main, null, false)
        binding = ActivityMainBinding.bind(v)

        setContentView(
            binding.root,
        )
        // The Compose content is disposed when the view tree's lifecycle is destroyed, not when
        // the view is detached.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Request the notification permission on Android 13+ when it is not granted yet

        var notificationPermissionIsGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionIsGranted =
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED
        }

        // Activity-result launchers must be registered before the activity reaches STARTED, so
        // this happens unconditionally in onCreate; the callback stores the user's answer in the
        // local flag.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                notificationPermissionIsGranted = it
            }
        // Below Android 13 the flag stays true because that permission is not requested at
        // runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!notificationPermissionIsGranted) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Setup navigation
        if (savedInstanceState == null) {
            // Already set up if savedInstanceState != null
            setupBottomNavigation()
        }

        emergencyModeService.checkEmergencyMode()

        viewModel.viewModelScope.launch {
            viewModel.onEvent(LoginEvent.Start)
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.main,
        ) { view, insets ->
            val systemBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            )
            // Only the bottom system-bar inset becomes padding, which keeps the bottom navigation
            // above the gesture or button bar; the insets are returned unconsumed so child views
            // still receive them.
            view.updatePadding(bottom = systemBarInsets.bottom)
            insets
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.eventTracker.track("SYSTEM_APP-ENTERED-BACKGROUND", null)
    }

    override fun onStart() {
        super.onStart()
        viewModel.eventTracker.track("SYSTEM_APP-OPENED-IN-FOREGROUND", null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Both parameters must be present; any other intent, including one with no data URI, is
        // ignored.
        val code = intent.data?.getQueryParameter("code")
        val state = intent.data?.getQueryParameter("state")

        if (code != null && state != null) {
            val authUrlProvider = viewModel.authUrlProvider
            // The code verifier and redirect URI are read on the calling thread, before the
            // coroutine starts, and are passed along with the code so the login can be resumed.
            val codeVerifier = authUrlProvider.codeVerifier()
            val redirectUri = authUrlProvider.redirectUri
            viewModel.viewModelScope.launch {
                viewModel.onEvent(LoginEvent.ResumeLogin(code, codeVerifier, redirectUri))
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Recreated activities skip setup in onCreate, so the tabs are wired here after the
        // fragment state is restored.
        setupBottomNavigation()
    }

    /**
     * Connects the navigator to the fragment manager and the bottom bar, removes disabled tabs and
     * attaches or creates the NavHostFragment of the selected tab. It then installs the back and
     * tab-selection handling. It must run once per activity instance, after binding is set.
     */
    private fun setupBottomNavigation() {
        val controller = navigationController
        val fragmentManager = supportFragmentManager
        val bottomNavigationView = binding.bottomNavigation
        controller.fragmentManager = fragmentManager
        // Held weakly so the navigator does not keep this activity's view alive.
        controller.bottomNavigationView = WeakReference(bottomNavigationView)

        // Check the tab of the graph a deep link starts in
        if (bottomNavigationView.context is Activity) {
            val deepLinkExtras = (bottomNavigationView.context as Activity).intent
                .getBundleExtra("android-support-nav:controller:deepLinkExtras")
            // Missing extras or key give 0, and findItem(0) finds no tab, so the default selection
            // stays.
            val startGraph = deepLinkExtras?.getInt("navigation_start_graph", 0) ?: 0
            bottomNavigationView.menu.findItem(startGraph)?.isChecked = true
        }

        // Remove the tabs that are turned off
        val remoteConfig = controller.remoteConfig.config
        // Menu item ids here equal the nav-graph resource ids; removeItem does nothing if the id
        // is absent.
        if (!remoteConfig.getBoolean("is_tab_varslingssenteret_enabled")) {
            bottomNavigationView.menu.removeItem(R.navigation.varslingssenteret)
        }
        if (!remoteConfig.getBoolean("is_tab_norgessporten_enabled")) {
            bottomNavigationView.menu.removeItem(R.navigation.norgessporten)
        }
        val eavisIds = controller.externalAppUtils.eReaderApps
        // The tab goes when the first e-reader id is empty or "none" in any case (e.g. "NONE"), or
        // when its remote flag is false.
        if (eavisIds[0].isEmpty() || eavisIds[0].equals("none", ignoreCase = true) ||
            !remoteConfig.getBoolean("is_tab_eavis_enabled")
        ) {
            bottomNavigationView.menu.removeItem(R.id.eavis)
        }

        val backPressedDispatcher = onBackPressedDispatcher
        val supportedNavGraph = controller.tabIds
        val onTabReselected = NavigationBarView.OnItemReselectedListener { NavigationListener(controller).onNavigationItemReselected(it) }
        val startDestinationArgsFactory = controller.actionHandler
        val selectedNavHost = MutableLiveData<NavHostFragment>()
        val navHostFragment =
            if (fragmentManager.primaryNavigationFragment?.tag != "bottomNavigation#" + bottomNavigationView.selectedItemId) {
                obtainNavHostFragment(
                    fragmentManager,
                    selectedNavHost.value,
                    bottomNavigationView.selectedItemId,
                    startDestinationArgsFactory,
                )
            } else {
                fragmentManager.primaryNavigationFragment as NavHostFragment
            }
        selectedNavHost.value = navHostFragment

        var backPressedCallback: OnBackPressedCallback
        // Throws IllegalArgumentException when the home graph is not among the navigator's tab
        // ids, because the back handling below depends on it.
        require(supportedNavGraph.contains(R.navigation.home)) { "homeNavGraph must be in supportedNavGraphs" }
        val bottomNavigationReference = WeakReference(bottomNavigationView)
        // Back goes to the home tab while another tab is selected
        backPressedCallback = object : OnBackPressedCallback(bottomNavigationView.selectedItemId != R.navigation.home) {
            override fun handleOnBackPressed() {
                bottomNavigationReference.get()?.selectedItemId = R.navigation.home
            }
        }
        backPressedDispatcher.addCallback(backPressedCallback)

        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            if (fragmentManager.isStateSaved || item.itemId !in supportedNavGraph) {
                !fragmentManager.isStateSaved && NavigationListener(controller).onNavigationItemSelected(item)
            } else if (item.itemId == bottomNavigationView.selectedItemId) {
                onTabReselected.onNavigationItemReselected(item)
                true
            } else {
                // Swaps to the tapped tab's NavHostFragment, passing the current one so the helper
                // can replace it.
                selectedNavHost.value = obtainNavHostFragment(
                    fragmentManager,
                    selectedNavHost.value,
                    item.itemId,
                    startDestinationArgsFactory,
                )
                backPressedCallback.isEnabled = item.itemId != R.navigation.home
                true
            }
        }
        bottomNavigationView.setOnNavigationItemReselectedListener { }
        // The navigator gets the LiveData itself, so it sees later tab swaps.
        controller.selectedNavHostFragment = selectedNavHost
        bottomNavigationView.setOnItemReselectedListener { NavigationListener(controller).onNavigationItemReselected(it) }
        // A snapshot taken at setup; the selection listener above does not update it.
        controller.selectedTabId = bottomNavigationView.selectedItemId

        for (item in bottomNavigationView.menu) {
            item.setOnMenuItemClickListener {
                TabClickListener(controller, item).onMenuItemClick(item)
                // Returning false lets the bar's normal selection handling run after the click is
                // reported.
                false
            }
        }
    }
}
