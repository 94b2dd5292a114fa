package app.pip;

import android.app.PictureInPictureParams;

import studio.daldefen.ottnavigator.PlayerActivity;

/** app.activity.PipController's entry into picture-in-picture, under the package the player commands import. */
public final class PipController {
    private PipController() {
    }

    public static void enterPip(PlayerActivity activity, PictureInPictureParams params) {
        app.activity.PipController.enterPip(activity, params);
    }
}
