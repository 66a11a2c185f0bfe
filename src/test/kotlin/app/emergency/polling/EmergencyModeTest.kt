/*
 * Checks how the emergency mode handler reacts to the server's emergency value and to an emergency
 * header on API responses. All tests share one NewsStandInServer, which is reset to no emergency
 * and no header after each test. Two tests start MainActivity and wait, idling the main looper,
 * until a handler flag, the dialog or an analytics event shows the outcome.
 */
package app.emergency.polling

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api.ApiClient
import com.google.firebase.analytics.FirebaseAnalytics
import config.FlavorBuildConfig
import kotlinx.coroutines.Dispatchers
import logging.AnalyticsLogger
import no.pririno.newsapp.android.MainActivity
import no.pririno.newsapp.android.NewsApplication
import no.pririno.newsapp.stub.NewsStandInServer
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wrappers.EmergencyModeWrapper

@RunWith(RobolectricTestRunner::class)
class EmergencyModeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val component get() = (app as NewsApplication).component
    /**
     * Cast to EmergencyModeHandler so the tests can read its state flows.
     */
    private val handler get() = component.emergencyModeHandler.get() as EmergencyModeHandler

    /**
     * An event's first element is its name.
     */
    private fun logged(name: String) = FirebaseAnalytics.getInstance(app).events().any { it[0] == name }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun resetServer() {
        server.setEmergency("false")
        server.setEmergencyHeader(null)
    }

    @Test
    fun fallbackIdShowsTheDialogAndConfirmOpensTheSite() {
        server.setEmergency("mobile-android-fallback")
        val activity = start()
        waitFor("the dialog") { activity.supportFragmentManager.findFragmentByTag("emergency_mode_dialog") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("emergency_mode_dialog") as DialogFragment).dialog as AlertDialog
        // The fallback id brings up the dialog while activeState stays false.
        assertEquals(false, handler.activeState.value)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming starts an activity for the site's address. The browser event may come later,
        // hence the wait.
        assertEquals("https://www.local-news.example", shadowOf(app).nextStartedActivity.dataString)
        waitFor("the browser event") { logged("SYSTEM_EMERGENCY_MODE_OPEN_BROWSER") }
    }

    @Test
    fun aidAloneSetsOnlyItsFlagAndFalseResetsAndLogs() {
        server.setEmergency("aid")
        val activity = start()
        waitFor("the aid flag") { handler.isEmergencyModeActive.value == true }
        // aid raises only isEmergencyModeActive: emergencyMode stays false and no dialog appears.
        assertEquals(false, handler.emergencyMode.value)
        assertEquals(true, logged("SYSTEM_EMERGENCY_MODE_ON_POLL_AID"))
        assertNull(activity.supportFragmentManager.findFragmentByTag("emergency_mode_dialog"))

        // The override false with trigger POLL is expected to clear the flag and log OFF_POLL_ALL.
        handler.handleOverride("false", EmergencyTrigger.POLL)
        waitFor("the reset") { handler.isEmergencyModeActive.value == false }
        assertEquals(true, logged("SYSTEM_EMERGENCY_MODE_OFF_POLL_ALL"))
    }

    @Test
    fun emergencyHeaderOfAnApiResponseSetsTheFlag() {
        server.setEmergencyHeader("aid")
        val client = (component.apiClient.get() as ApiClient).client.callFactory()
        // Only an ordinary request through the client's call factory is made. The emergency header
        // on its response is expected to raise the flag.
        client.newCall(Request.Builder().url(server.baseUrl() + "/api/topics?edition=mittje").build()).execute().close()
        waitFor("the aid flag") { handler.isEmergencyModeActive.value == true }
        assertEquals(true, logged("SYSTEM_EMERGENCY_MODE_ON_HEADER_AID"))
    }

    @Test
    fun failedStatusIsLogged() {
        // The base URL points at a /missing path while this client and checker are made, so their
        // poll is expected to fail. The finally block restores the class server's address.
        System.setProperty("newsapp.baseUrl", server.baseUrl() + "/missing")
        try {
            val apiClient = ApiClient(EmergencyModeWrapper(handler), FlavorBuildConfig())
            val logger = component.analyticsLogger.get() as AnalyticsLogger
            EmergencyModeChecker(FlavorBuildConfig(), handler, logger, Dispatchers.IO, apiClient).checkEmergencyMode()
        } finally {
            System.setProperty("newsapp.baseUrl", server.baseUrl())
        }
        waitFor("the failure event") { logged("SYSTEM_FAILED_POLLING_EMERGENCY_MODE") }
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
