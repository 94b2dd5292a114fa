package app.ui.actions;

import app.channel.actions.UiUtils;

public final class PlayerControlAction implements f5.a_2 {
    public final int variant;

    public final studio.daldefen.ottnavigator.VodPlaybackController player;

    public PlayerControlAction(studio.daldefen.ottnavigator.VodPlaybackController vodPlaybackController, int i) {
        this.variant = i;
        this.player = vodPlaybackController;
    }

    @Override // f5.a_2
    public final Object c() {
        switch (this.variant) {
            case 0:
                UiUtils uiUtils = UiUtils.INSTANCE;
                // Variant 0 returns the j component of the screen size as a double. The other
                // variants select track 2 or 3.
                return (double) ((Number) UiUtils.getScreenSize(this.player.activity).j).intValue();
            case 1:
                this.player.selectTrack(2);
                return T4.j_2.a;
            default:
                this.player.selectTrack(3);
                return T4.j_2.a;
        }
    }
}
