package app.actions;

import app.playlist3.VodItem;

/**
 * All kinds do the same thing: navigate again to the current item with flag 6.
 */
public final class ReloadTask implements f5.a_2 {

    public final int kind;
    public final VodFragment host;

    public ReloadTask(VodFragment vodFragment, int i) {
        this.kind = i;
        this.host = vodFragment;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                VodFragment host2 = this.host;
                VodItem i = host2.currentItem;
                VodFragment.navigateTo(host2, (i == null ? null : i), null, 6);
                return T4.j_2.a;
            case 1:
                VodFragment host3 = this.host;
                VodItem i_1 = host3.currentItem;
                VodFragment.navigateTo(host3, (i_1 == null ? null : i_1), null, 6);
                return T4.j_2.a;
            default:
                VodFragment host4 = this.host;
                VodItem i_2 = host4.currentItem;
                VodFragment.navigateTo(host4, (i_2 == null ? null : i_2), null, 6);
                return T4.j_2.a;
        }
    }
}
