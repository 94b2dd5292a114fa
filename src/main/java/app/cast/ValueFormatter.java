package app.cast;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;

/**
 * Formats one value for a joined text; kind 13 writes a byte as two lower-case hex digits, so a
 * digest reads as its usual hex string.
 */
public final class ValueFormatter implements Function1 {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 13:
                // %x on a Byte prints the unsigned value, so -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            default:
                throw new IllegalStateException("no format for kind " + this.kind);
        }
    }
}
