package app.activity;

/** The BreadCrumb (group key, channel key) that the play actions build under this name. */
public final class PlaySource extends BreadCrumb {
    public PlaySource(String category, String item) {
        super(category, item);
    }
}
