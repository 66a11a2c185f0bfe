/*
 * Adds pretty-printing to the base JSON writer by tracking a nesting depth. indentIn and indentOut
 * raise and lower the depth, and nextItem starts a new indented line before every item except the
 * first in a level. writeNewlineAndIndent repeats the configured indent string once per level.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

public final class IndentingWriter extends JsonWriterBase {
    public int indentLevel;
    public final Json json;

    public IndentingWriter(JsonOutput jsonOutput, Json json) {
        super(jsonOutput);
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override // JsonWriterBase
    public final void indentIn() {
        // Resetting first makes the first item inside the new level skip the line break that
        // nextItem would otherwise write.
        this.first = true;
        this.indentLevel++;
    }

    @Override // JsonWriterBase
    public final void indentOut() {
        this.indentLevel--;
    }

    @Override // JsonWriterBase
    public final void nextItem() {
        if (this.first) {
            this.first = false;
        } else {
            // Only the second and later items of a level start a new line.
            writeNewlineAndIndent();
        }
    }

    @Override // JsonWriterBase
    public final void writeNewlineAndIndent() {
        this.first = false;
        writeRaw("\n");
        int level = this.indentLevel;
        // With depth 2 and an indent of four spaces this writes a newline followed by eight
        // spaces.
        for (int i = 0; i < level; i++) {
            writeRaw(this.json.getConfiguration().getPrettyPrintIndent());
        }
    }

    @Override // JsonWriterBase
    public final void writeSpace() {
        writeChar(' ');
    }
}
