/*
 * Drives the OAuth login of MainActivity against a NewsStandInServer that the class starts once
 * and points the newsapp.baseUrl property at. logIn starts the login and fetches the authorize URL
 * the activity opened, without following redirects. It then hands the redirect's Location back to
 * the activity as a new VIEW intent, as a browser would. The tests then wait, idling the main
 * looper, for the stored uuid, an analytics event or the stored token.
 */
package app.di

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.auth.token.UnverifiedToken
import app.auth.token.VerifiedToken
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.pririno.newsapp.android.LoginEvent
import no.pririno.newsapp.android.MainActivity
import no.pririno.newsapp.stub.NewsStandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import utils.StorageUtils

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("login", 0)
    /**
     * Blocks the test thread until the user id flow emits, and returns that first value.
     */
    private fun storedUuid() = runBlocking { StorageUtils(app).userIdFlow().first() }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Idling runs work posted to the main thread, and the sleep gives background work
            // time. After 15 s, check fails the test and names the step it was waiting for.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the login as the web page does and plays the browser: the authorize page's redirect comes back. */
    private fun logIn(controller: ActivityController<MainActivity>, codeVerifier: String? = null) {
        val activity = controller.get()
        activity.navigationController.startOAuthLogin(activity)
        val authorize = shadowOf(activity).nextStartedActivity.data!!.toString()
        assertTrue(authorize.startsWith(server.baseUrl() + "/api/bifrost/v1/authorize?redirect_uri="))
        // Replacing oAuthUtils.scheme after the authorize URL is built makes the rest of the
        // exchange run with a value other than this login's.
        codeVerifier?.let { activity.navigationController.oAuthUtils.scheme = it }
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val location = browser.newCall(Request.Builder().url(authorize).build()).execute().use { it.header("Location")!! }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(location)))
    }

    @Test
    fun loginThroughMainActivityAfterAnEndedEmergencyBypassStoresTokenAndUuid() {
        // Clearing the uuid first means the final wait can pass only once this login stores one.
        runBlocking { StorageUtils(app).storeUuid(null) }
        server.setEmergency("aid")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val checker = controller.get().emergencyModeService
        val aid = checker.emergencyModeHandler.isEmergencyModeActive
        waitFor("the aid flag") { aid.value == true && checker.checking.value == false }
        // The bypass is enabled while the aid emergency is on. The server then turns the emergency
        // off, and a new check must clear the flag before the login starts.
        checker.enableBypass()
        server.setEmergency("false")
        checker.checkEmergencyMode()
        waitFor("the aid flag off") { aid.value == false }
        logIn(controller)
        waitFor("the uuid") { storedUuid() != null }
        assertNotNull(prefs.getString("oauth_access_token", null))
        assertTrue(server.requests().contains("GET /api/aid/users/self"))
    }

    @Test
    fun wrongCodeVerifierGivesNoTokenAndLogsAnError() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        logIn(controller, codeVerifier = "not-the-verifier-of-this-login")
        val events = { FirebaseAnalytics.getInstance(app).events() }
        waitFor("the error event") { events().any { it[0] == "ERROR_FETCH_ACCESS_TOKEN_FAILED" } }
        assertNull(prefs.getString("oauth_access_token", null))
    }

    @Test
    fun storedTokenIsVerifiedInvalidatedOrLeftUnverifiedAtStart() {
        val ownServer = NewsStandInServer.start()
        // This test uses a server of its own, so stopping it below leaves the class server
        // running. The finally block points the property back at the class server.
        System.setProperty("newsapp.baseUrl", ownServer.baseUrl())
        try {
            prefs.edit().putString("oauth_access_token", ownServer.addUser("user-1")).commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor("the verified uuid") { storedUuid() == "user-1" }
            val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]

            // A token the server never issued is expected to be removed on Start.
            prefs.edit().putString("oauth_access_token", "unknown-token").commit()
            runBlocking { viewModel.onEvent(LoginEvent.Start) }
            assertNull(prefs.getString("oauth_access_token", null))

            // With its server stopped, verification cannot reach it. The token is expected to stay
            // stored and be reported as UnverifiedToken.
            ownServer.stop()
            prefs.edit().putString("oauth_access_token", "kept-token").commit()
            runBlocking { viewModel.onEvent(LoginEvent.Start) }
            assertEquals("kept-token", prefs.getString("oauth_access_token", null))
            assertTrue(runBlocking { viewModel.loginRepository.verify("kept-token") } is UnverifiedToken)
        } finally {
            System.setProperty("newsapp.baseUrl", server.baseUrl())
        }
    }

    @Test
    fun aVerifiedTokenWithoutUuidCanBeHashed() {
        // A fresh, equal instance is found in the set, which shows that equals and hashCode agree
        // when the uuid is null.
        assertTrue(VerifiedToken("token", null) in hashSetOf(VerifiedToken("token", null)))
    }

    companion object {
        private lateinit var server: NewsStandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = NewsStandInServer.start()
            System.setProperty("newsapp.baseUrl", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
