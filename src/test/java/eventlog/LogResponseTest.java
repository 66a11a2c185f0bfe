/*
 * Checks that LogResponse.parse reads nextRequestWaitMillis from JSON given either as a string or
 * as a number, and skips every other field, nested objects and arrays among them.
 */
package eventlog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library piece: the app's own start is not needed
public class LogResponseTest {
    @Test
    public void parsesTheWaitTimeFromItsJson() throws Exception {
        // A status object with a nested array and a trailing unknown key must be skipped; the wait
        // time arrives as the string "30000".
        String json = "{\"status\": {\"code\": [1, 2]}, \"nextRequestWaitMillis\": \"30000\", \"later\": 1}";
        assertEquals(new LogResponse(30000L), LogResponse.parse(new BufferedReader(new StringReader(json))));
        // Here it is a bare number and the only field.
        assertEquals(5L, LogResponse.parse(new BufferedReader(new StringReader("{\"nextRequestWaitMillis\": 5}"))).nextRequestWaitMillis);
    }
}
