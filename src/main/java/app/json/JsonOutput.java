package app.json;

/**
 * Stands in for kotlinx-serialization-json's internal InternalJsonWriter (its string form): the text
 * the JSON writers (app.json) write through.
 */
public class JsonOutput {
    private final StringBuilder text = new StringBuilder();

    public void write(String value) {
        text.append(value);
    }

    public void writeChar(char value) {
        text.append(value);
    }

    public void writeLong(long value) {
        text.append(value);
    }

    /** Writes the value as a JSON string: quoted, with quotes, backslashes and control characters escaped. */
    public void writeQuoted(String value) {
        text.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': text.append("\\\""); break;
                case '\\': text.append("\\\\"); break;
                case '\n': text.append("\\n"); break;
                case '\r': text.append("\\r"); break;
                case '\t': text.append("\\t"); break;
                case '\b': text.append("\\b"); break;
                case '\f': text.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        text.append(String.format("\\u%04x", (int) c));
                    } else {
                        text.append(c);
                    }
            }
        }
        text.append('"');
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
