/*
 * Compares JsonParser over JsonLexer with the kotlinx parser on one nested document, and checks
 * that a stray closing brace throws JsonException.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.json.Json;

import org.junit.Test;

public class JsonElementReaderTest {
    @Test
    public void readsAnElementAsTheLibraryParsesIt() {
        String text = "{\"a\": [1, -2.5e3, \"x\\ny\"], \"b\": {\"c\": null, \"d\": true}, \"e\": []}";
        assertEquals(Json.Default.parseToJsonElement(text), new JsonParser(new JsonLexer(text)).read());
        assertThrows(JsonException.class, () -> new JsonParser(new JsonLexer("}")).read());
    }
}
