package app.media;

// left out: ExoPlayer code merged by R8, unreachable from the app (README)
/*
import app.bytes.ParsableByteArray;
import app.extractor.ExtractorInput;
*/
import app.upnp.StringUtils;
import app.util.ObjectPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SimpleObjectPool implements ObjectPool {
    /**
     * Holds a ByteArrayPool, ParsableByteArray or Object[] depending on the constructor. Each
     * method casts to one type, so only the methods matching that constructor work.
     */
    public final Object items;
    /**
     * Stack depth for Object[], buffer length for copyStream, and running bytes consumed for
     * readVarLong.
     */
    public int count;

    public SimpleObjectPool(ByteArrayPool pool) {
        StringUtils.check(true);
        this.count = 16384;
        this.items = pool;
    }

    @Override
    public boolean release(Object obj) {
        boolean z;
        int i2 = 0;
        Object[] objArr;
        while (true) {
            objArr = (Object[]) this.items;
            // The duplicate scan covers only occupied slots below count.
            if (i2 >= this.count) {
                z = false;
                break;
            } else if (objArr[i2] == obj) {
                z = true;
                break;
            } else {
                i2++;
            }
        }
        // Releasing an object already held throws rather than storing it twice.
        if (!(!z)) {
            throw new IllegalStateException("Already in the pool!".toString());
        }
        int i3 = this.count;
        // A full pool drops the object and returns false.
        if (i3 >= objArr.length) {
            return false;
        }
        objArr[i3] = obj;
        this.count = i3 + 1;
        return true;
    }

    // left out: ExoPlayer code merged by R8, unreachable from the app (README)
    /*
    public SimpleObjectPool() {
        // An 8-byte scratch buffer fits the first byte plus the at most 7 following bytes
        // readVarLong reads.
        this.items = new ParsableByteArray(8, 0);
    }
    */

    public SimpleObjectPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0".toString());
        }
        this.items = new Object[maxSize];
    }

    @Override
    public Object acquire() {
        int i2 = this.count;
        if (i2 <= 0) {
            return null;
        }
        int i3 = i2 - 1;
        Object[] objArr = (Object[]) this.items;
        Object obj = objArr[i3];
        // The slot is cleared so the pool keeps no reference to a handed-out object.
        objArr[i3] = null;
        this.count = i2 - 1;
        return obj;
    }

    public void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.items;
        int i = this.count;
        // Reads use at most count bytes, so the array must be at least that long. It goes back to
        // the pool in finally, even when a read or write throws.
        byte[] bArr = byteArrayPool.get(i);
        try {
            while (true) {
                int read = inputStream.read(bArr, 0, i);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
        } finally {
            byteArrayPool.release(bArr);
        }
    }

    // left out: ExoPlayer code merged by R8, unreachable from the app (README)
    /*
    // Reads a variable-length integer whose length is given by the leading zero bits of its first byte;
    // the number of bytes consumed is added to count.
    public long readVarLong(ExtractorInput extractorInput) throws IOException, InterruptedException {
        ParsableByteArray parsableByteArray = (ParsableByteArray) this.items;
        extractorInput.readFully((byte[]) parsableByteArray.data, 0, 1, false);
        int i = ((byte[]) parsableByteArray.data)[0] & 255;
        // A zero first byte has no marker bit. It returns Long.MIN_VALUE without reading more or
        // changing count.
        if (i == 0) {
            return Long.MIN_VALUE;
        }
        int i2 = 128;
        int i3 = 0;
        int i4 = 0;
        // Ends because i is nonzero. i4 becomes the number of extra bytes to read.
        while ((i & i2) == 0) {
            i2 >>= 1;
            i4++;
        }
        int i5 = i & (~i2);
        extractorInput.readFully((byte[]) parsableByteArray.data, 1, i4, false);
        // Example: first byte 0x41 leaves 0x01 with one extra byte. A following 0x23 gives 0x0123
        // = 291, and count grows by 2.
        while (i3 < i4) {
            i3++;
            i5 = (i5 << 8) + (((byte[]) parsableByteArray.data)[i3] & 255);
        }
        this.count = i4 + 1 + this.count;
        return i5;
    }
    */

}
