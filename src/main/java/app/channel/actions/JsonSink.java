package app.channel.actions;

import java.io.Writer;

/**
 * A reusable text sink for android.util.JsonWriter: characters go to buffer, which the caller
 * clears before each use and reads afterwards. Closing it leaves the buffer as it is.
 */
public class JsonSink extends Writer {
    public final StringBuilder buffer = new StringBuilder();

    @Override
    public void write(char[] chars, int offset, int length) {
        buffer.append(chars, offset, length);
    }

    @Override
    public void write(String str, int offset, int length) {
        buffer.append(str, offset, offset + length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
