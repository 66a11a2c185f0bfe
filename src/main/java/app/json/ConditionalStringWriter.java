/*
 * Writes string values either through the base writer's string path or verbatim as raw text. The
 * choice is fixed once by the quoted flag given at construction.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalStringWriter extends JsonWriterBase {
    public final boolean quoted;

    public ConditionalStringWriter(JsonOutput jsonOutput, boolean quoted) {
        super(jsonOutput);
        this.quoted = quoted;
    }

    @Override // JsonWriterBase
    public final void writeString(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        if (this.quoted) {
            super.writeString(str);
        } else {
            // Unquoted mode emits the characters unchanged, so the caller must pass text that is
            // already valid at this point of the output.
            writeRaw(str);
        }
    }
}
