package app.net;

import java.io.BufferedInputStream;
import java.io.IOException;

/** Tells a downloaded file's packing from its first bytes, leaving the stream where it was. */
public final class StreamDecoder {
    private StreamDecoder() {
    }

    /** 1: gzip, 2: xz, 0: neither (plain text). */
    public static int detectFormat(BufferedInputStream in) throws IOException {
        in.mark(6);
        int[] head = new int[6];
        for (int i = 0; i < 6; i++) {
            head[i] = in.read();
        }
        in.reset();
        if (head[0] == 0x1f && head[1] == 0x8b) {
            return 1;
        }
        if (head[0] == 0xfd && head[1] == '7' && head[2] == 'z' && head[3] == 'X' && head[4] == 'Z' && head[5] == 0) {
            return 2;
        }
        return 0;
    }
}
