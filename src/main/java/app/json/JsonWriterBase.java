package app.json;

/**
 * Stands in for kotlinx-serialization-json's internal Composer: writes JSON tokens through a
 * JsonOutput. The plain form writes compact JSON; subclasses (app.json) indent or change how
 * strings and numbers go out. Names map to the library's: indentIn = indent, indentOut = unIndent,
 * nextItem = nextItemIfNotFirst, writeNewlineAndIndent = nextItem, writeSpace = space,
 * writeRaw/writeChar/writeByte/... = print, writeString = printQuoted, first = writingFirst.
 */
public class JsonWriterBase {
    public final JsonOutput output;
    public boolean first = true;

    public JsonWriterBase(JsonOutput output) {
        this.output = output;
    }

    public void indentIn() {
        first = true;
    }

    public void indentOut() {
    }

    public void nextItem() {
        first = false;
    }

    public void writeNewlineAndIndent() {
        first = false;
    }

    public void writeSpace() {
    }

    public void writeRaw(String value) {
        output.write(value);
    }

    public void writeChar(char value) {
        output.writeChar(value);
    }

    public void writeString(String value) {
        output.writeQuoted(value);
    }

    public void writeByte(byte value) {
        output.writeLong(value);
    }

    public void writeShort(short value) {
        output.writeLong(value);
    }

    public void writeInt(int value) {
        output.writeLong(value);
    }

    public void writeLong(long value) {
        output.writeLong(value);
    }
}
