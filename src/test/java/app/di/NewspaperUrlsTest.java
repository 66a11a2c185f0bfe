/*
 * Checks the set of newspaper origins: its size, and that membership is by exact string, so a
 * trailing slash or the http scheme is not found.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** L15: whether an origin is one of the known newspaper sites (exact origins only). */
public class NewspaperUrlsTest {
    @Test
    public void knowsTheSitesByExactOrigin() {
        // The count pins the whole list, so adding or dropping any origin fails here.
        assertEquals(153, NewspaperUrls.newspaperDomains.size());
        assertTrue(NewspaperUrls.newspaperDomains.contains("https://www.paper001.example"));
        assertTrue(NewspaperUrls.newspaperDomains.contains("https://www.paper131.example"));
        assertTrue(NewspaperUrls.newspaperDomains.contains("https://premium.portal.example"));
        assertFalse(NewspaperUrls.newspaperDomains.contains("https://www.paper001.example/"));
        assertFalse(NewspaperUrls.newspaperDomains.contains("http://www.paper001.example"));
    }
}
