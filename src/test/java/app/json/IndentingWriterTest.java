/*
 * Tests the JSON writers one at a time. IndentingWriter is driven by hand with the calls an
 * encoder would make, and the number and string writers with their flags. Each test compares the
 * text gathered in a JsonOutput.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import kotlinx.serialization.json.Json;

import org.junit.Test;

public class IndentingWriterTest {
    @Test
    public void writesANestedValueIndentedPerLevel() {
        JsonOutput output = new JsonOutput();
        IndentingWriter writer = new IndentingWriter(output, Json.Default);
        // The calls a streaming encoder makes for {"a": [1, "x\"y"], "b": {}}.
        writer.writeChar('{');
        writer.indentIn();
        writer.writeNewlineAndIndent();
        writer.writeString("a");
        writer.writeChar(':');
        writer.writeSpace();
        writer.writeChar('[');
        writer.indentIn();
        writer.writeNewlineAndIndent();
        writer.writeInt(1);
        writer.writeChar(',');
        writer.writeNewlineAndIndent();
        writer.writeString("x\"y");
        // indentOut comes before nextItem, so the closing bracket's line is indented at the outer
        // level, four spaces.
        writer.indentOut();
        writer.nextItem();
        writer.writeChar(']');
        writer.writeChar(',');
        writer.writeNewlineAndIndent();
        writer.writeString("b");
        writer.writeChar(':');
        writer.writeSpace();
        writer.writeChar('{');
        writer.indentIn();
        // The expected {} shows that nextItem adds no line break when nothing was written since
        // indentIn.
        writer.indentOut();
        writer.nextItem();
        writer.writeChar('}');
        writer.indentOut();
        writer.nextItem();
        writer.writeChar('}');
        assertEquals("{\n    \"a\": [\n        1,\n        \"x\\\"y\"\n    ],\n    \"b\": {}\n}", output.toString());
    }

    @Test
    public void unsignedNumbersAndUnquotedStringsGoOutAsConfigured() {
        JsonOutput output = new JsonOutput();
        new NumberWriter(output, false).writeLong(-1L);
        new NumberWriter(output, true).writeByte((byte) -1);
        new ConditionalStringWriter(output, false).writeString("raw");
        new ConditionalStringWriter(output, true).writeString("q");
        // NumberWriter prints -1L as its unsigned value 18446744073709551615, unquoted with false;
        // with true, byte -1 comes out quoted as "255". ConditionalStringWriter quotes only when
        // its flag is true.
        assertEquals("18446744073709551615\"255\"raw\"q\"", output.toString());
    }
}
