package app.resource;

/** Something held open until CloseAction closes it. */
public interface Resource extends AutoCloseable {
    @Override
    void close();
}
