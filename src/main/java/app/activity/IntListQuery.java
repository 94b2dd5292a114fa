package app.activity;

import java.util.List;

public final class IntListQuery extends s1.a_2 {
    public final boolean valid;
    public final List<Integer> ids;

    public IntListQuery(List ids) {
        this.ids = ids;
        this.valid = true;
    }

    @Override
    public final z0.e_2 b() {
        // The only constructor sets valid to true, so null is never returned here.
        if (!this.valid) return null;
        return new z0.e_2(U4.n_2.D(this.ids, ",", null, null, null, 62));
    }
}
