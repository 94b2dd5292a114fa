/*
 * Supplies the media notification's text: a fixed title string, and as content text the display
 * name of the channel held in the engine's state. It gives no tap intent and no large icon, so
 * both of those calls return null.
 */
package app.player;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationProvider implements PlayerNotificationManager.MediaDescriptionAdapter {

	public final ExoPlayerEngine playerService;

	public NotificationProvider(ExoPlayerEngine playerService) {
		this.playerService = playerService;
	}

	@Override
	public final PendingIntent createCurrentContentIntent(Player player) {
		return null;
	}

	@Override
	public final Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
		return null;
	}

	@Override
	public final CharSequence getCurrentContentText(Player player) {
		return playerService.state.channel.getDisplayName();
	}

	@Override
	public final CharSequence getCurrentContentTitle(Player player) {
		return "streamhub.example";
	}
}
