package values;

/** A value that may be absent; when present it has a name (EmptyValue is the absent one). */
public interface NamedValue {
    boolean isPresent();

    String getName();
}
