package app.epg;

import app.dialog.ActionSheet;
import app.epg.model.Channel;

/**
 * mode 0 builds a key, mode 2 toggles the child flag, and mode 1 and any other value set a check
 * mark.
 */
public final class ChannelAction implements f5.l_2 {
    public final int mode;
    public final Channel target;

    public ChannelAction(Channel channel, int mode) {
        this.mode = mode;
        this.target = channel;
    }

    @Override
    public final Object b(Object arg) {
        switch (this.mode) {
            case 0:
                int intValue = (Integer) arg;
                // The key is searchKey, an underscore, then the index: "news" with 3 gives
                // "news_3".
                return this.target.searchKey + "_" + intValue;
            case 1:
                ((ActionSheet.ActionItem) arg).setChecked(g5.d_2.a(this.target.getChannelEntry().child, Boolean.TRUE));
                return T4.j_2.a;
            case 2:
                ChannelInfo channelInfo = (ChannelInfo) arg;
                boolean z = !g5.d_2.a(this.target.getChannelEntry().child, Boolean.TRUE);
                Boolean value = z;
                // Stores TRUE when the flag was not TRUE, and null rather than FALSE when it was.
                channelInfo.child = !z ? null : value;
                return T4.j_2.a;
            default:
                ((ActionSheet.ActionItem) arg).setChecked(!g5.d_2.a(this.target.getChannelEntry().hidden, Boolean.TRUE));
                return T4.j_2.a;
        }
    }
}
