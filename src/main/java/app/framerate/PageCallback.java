package app.framerate;

import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.R;

/**
 * The HUD's kept-menu margins in pixels (HudUpdater's marginDefault and marginEdge3; marginEdge2 is
 * the panel height): kind 0 the control row's height, kind 1 the panel and the control row.
 */
public final class PageCallback implements Function0 {
    public final HudPanel panel;
    public final int kind;

    public PageCallback(HudPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        android.content.res.Resources resources = panel.view.getResources();
        int row = (int) resources.getDimension(R.dimen.player_control_frame_height);
        if (kind == 0) {
            return row;
        }
        return (int) resources.getDimension(R.dimen.hud_panel_height) + row;
    }
}
