package mapper;

/** app.adapters.KeyMapper under the name that callers import from mapper. */
public final class KeyMapper extends app.adapters.KeyMapper {
    public KeyMapper(int kind, Object source) {
        super(kind, source);
    }
}
