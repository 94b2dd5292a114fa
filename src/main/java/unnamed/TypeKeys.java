package unnamed;

/**
 * The key under which a playlist type is looked up among the providers. Entries store their type
 * as the provider's key (PlaylistStore.prepareEntry copies it), so the key is the type itself.
 */
public final class TypeKeys {
    public static final TypeKeys INSTANCE = new TypeKeys();

    private TypeKeys() {
    }

    public String normalize(String type) {
        return type;
    }
}
