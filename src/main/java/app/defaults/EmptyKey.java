package app.defaults;

/**
 * The key a decoded item stands under when its stored channel id is missing, so a decoded pair
 * never has a null first element.
 */
public final class EmptyKey {
    public static final EmptyKey INSTANCE = new EmptyKey();

    private EmptyKey() {
    }

    @Override
    public String toString() {
        return "";
    }
}
