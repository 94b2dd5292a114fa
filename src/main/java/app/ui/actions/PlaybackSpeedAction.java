package app.ui.actions;

public final class PlaybackSpeedAction implements f5.a_2 {

    public final studio.daldefen.ottnavigator.VodPlaybackController controller;
    public final double speed;

    public PlaybackSpeedAction(studio.daldefen.ottnavigator.VodPlaybackController controller, double speed) {
        this.controller = controller;
        this.speed = speed;
    }

    @Override
    public final Object c() {
        l2.V_2 mp = controller.player;
        if (mp != null) {
            // Speed is narrowed to float. With no player the call does nothing but still returns
            // T4.j_2.a.
            mp.setPlaybackParameters(new l2.L_2((float) speed));
        }
        return T4.j_2.a;
    }
}
