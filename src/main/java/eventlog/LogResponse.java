/*
 * Reads a logging server's JSON reply to get how long to wait before the next request. The result
 * is kept as an immutable value whose equality rests on that one number.
 */
package eventlog;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  public static LogResponse parse(BufferedReader json)
      throws IOException {
    // The reader is closed in the finally block below, and closing a JsonReader also closes the
    // given BufferedReader.
    JsonReader reader = new JsonReader(json);
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // Returns at the first nextRequestWaitMillis key and reads no later fields. Only top-level
        // keys are checked; skipValue passes over nested values whole.
        if (name.equals("nextRequestWaitMillis")) {

          // The value may arrive either as a string or as a number.
          if (reader.peek() == JsonToken.STRING) {
            // A string value such as "5000" is parsed with Long.parseLong, which throws
            // NumberFormatException on text like "5s".
            return new LogResponse(Long.parseLong(reader.nextString()));
          } else {
            return new LogResponse(reader.nextLong());
          }
        } else {
          reader.skipValue();
        }
      }
    } finally {
      reader.close();
    }
    // Reached only when the object ends without the key, e.g. for {}.
    throw new IOException("Response is missing nextRequestWaitMillis field.");
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogResponse) {
      LogResponse that = (LogResponse) o;
      return ((this.nextRequestWaitMillis == ((LogResponse) that).nextRequestWaitMillis));
    }
    return false;
  }

  public int hashCode() {
    int result = 1;
    result = result * 1000003;
    result ^= (int) (nextRequestWaitMillis >>> 32) ^ (int) nextRequestWaitMillis;

    return result;
  }

  public String toString() {
    return "LogResponse{"
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

}
