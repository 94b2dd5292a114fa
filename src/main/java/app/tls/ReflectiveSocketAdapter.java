/*
 * A socket adapter made from a given class, with all of its behaviour inherited from
 * ReflectiveSocketAdapterBase.
 */
package app.tls;

public final class ReflectiveSocketAdapter extends ReflectiveSocketAdapterBase {
    public ReflectiveSocketAdapter(Class<?> cls) throws NoSuchMethodException {
        super(cls);
    }
}
