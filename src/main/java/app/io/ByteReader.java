package app.io;

/** The fixed-width reads of a record reader (PackReader implements it). */
public interface ByteReader {
    short readShort();

    int readInt();
}
