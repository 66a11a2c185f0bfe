package logging

import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import logtypes.Action
import logtypes.Screen
import no.pririno.newsapp.android.MainActivity
import no.pririno.newsapp.android.NewsApplication
import no.pririno.newsapp.logger.events.LogExtras
import no.pririno.newsapp.stub.NewsStandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsLoggerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Takes the last matching event, whose second element is its parameter Bundle.
     */
    private fun lastEvent(name: String): Bundle =
        FirebaseAnalytics.getInstance(app).events().last { it[0] == name }[1] as Bundle

    private fun logger() = (app as NewsApplication).component.analyticsLogger.get() as AnalyticsLogger

    @Test
    fun startForegroundEventReachesBothTrackersWithDeviceInfo() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val params = lastEvent("SYSTEM_APP-OPENED-IN-FOREGROUND")
        assertEquals("paper046", params.getString("appName"))
        assertTrue(params.getString("deviceModel")!!.contains(Build.MODEL))
        assertEquals(logger().appIdentifiers.id, params.getString("deviceId"))
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").any {
            it.msg.startsWith("SYSTEM_APP-OPENED-IN-FOREGROUND") && it.msg.contains("appName=paper046")
        })
    }

    @Test
    fun logExtrasAreWrittenUpperCaseWithTheirExtras() {
        // Values are expected in upper case with dashes, so MyFeed becomes MY-FEED and intro-card
        // becomes INTRO-CARD. Each map entry is expected as its own key, and no interaction key
        // should be present.
        val extras = LogExtras(Screen.MyFeed, null, "intro-card", Action.Navigate, null, null, null, mapOf("topic" to "e1"))
        logger().logEvent("MY_EVENT", extras)
        val params = lastEvent("MY_EVENT")
        assertEquals("MY-FEED", params.getString("screen"))
        assertEquals("INTRO-CARD", params.getString("element"))
        assertEquals("NAVIGATE", params.getString("action"))
        assertEquals("e1", params.getString("topic"))
        assertFalse(params.containsKey("interaction"))
    }

    @Test
    fun errorEventCarriesTheThrowablesMessage() {
        logger().logError("ERROR_SOMETHING", IOException("disk full"), LogExtras.Companion.ofErrorInfo("while saving"))
        val params = lastEvent("ERROR_SOMETHING")
        assertEquals("disk full", params.getString("errorMessage"))
        // The throwable's message and the ofErrorInfo text are expected under separate keys.
        assertEquals("while saving", params.getString("errorInfo"))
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
