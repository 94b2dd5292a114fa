package app.player;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import media.core.PlayerCore;
import media.ui.PlayerNotifications;

public final class NotificationProvider implements PlayerNotifications.DescriptionAdapter {

	public final ExoPlayerEngine playerService;

	public NotificationProvider(ExoPlayerEngine playerService) {
		this.playerService = playerService;
	}

	@Override
	public final PendingIntent createContentIntent() {
		// No content intent and no large icon are supplied.
		return null;
	}

	@Override
	public final Bitmap getLargeIcon(PlayerCore player) {
		return null;
	}

	@Override
	public final CharSequence getContentText(PlayerCore player) {
		// Reads playerService.state.channel without a null check, so a channel must be set while
		// the notification is shown.
		return playerService.state.channel.getDisplayName();
	}

	@Override
	public final CharSequence getTitle(PlayerCore player) {
		// The title is a fixed string and does not depend on the player.
		return "streamhub.example";
	}
}
