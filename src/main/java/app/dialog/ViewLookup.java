package app.dialog;

/**
 * Both kinds look up the same view id, so kind never changes the result.
 */
public final class ViewLookup implements f5.a_2 {
    public final int kind;
    public final f.p_2 activity;

    @Override // f5.a_2
    public final Object c() {
        switch (this.kind) {
            case 0:
                return this.activity.findViewById(2131428701);
            default:
                return this.activity.findViewById(2131428701);
        }
    }

    public ViewLookup(f.p_2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
