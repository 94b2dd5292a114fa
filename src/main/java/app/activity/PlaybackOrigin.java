package app.activity;

/** Where a playback was started from: the breadcrumb the player goes back to. */
public final class PlaybackOrigin {
    public final BreadCrumb breadcrumb;

    public PlaybackOrigin(BreadCrumb breadcrumb) {
        this.breadcrumb = breadcrumb;
    }
}
