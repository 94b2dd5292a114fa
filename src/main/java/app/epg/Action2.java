package app.epg;

/** The selected playlist entry ids under the name MediaTree reads them by; see ChannelSelection. */
public final class Action2 {

    private Action2() {
    }

    public static int[] getSelectedIds() {
        return ChannelSelection.getSelectedIds();
    }
}
