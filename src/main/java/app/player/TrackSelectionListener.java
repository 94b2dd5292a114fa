package app.player;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ui.TrackSelectionView;

import functions.Callback;

import media.selection.MappingChooser;
import media.selection.TrackChooser;

/**
 * Created once per dialog by showDialog, bundling the settings read at that time, the caller's
 * callback, the mapped info and the dialog itself.
 */
public final class TrackSelectionListener implements TrackSelectionView.c_2 {

	public final TrackChooser.Settings trackGroupHolder;
	/**
	 * Unlike the launcher's field of the same name, this is a real renderer position taken from
	 * the loop in showDialog.
	 */
	public final int rendererIndex;
	public final Callback callback;
	public final MappingChooser.RendererMap trackInfo;
	public final PlayerBuilder.TrackDialogLauncher launcher;
	public final AlertDialog dialog;

	public TrackSelectionListener(TrackChooser.Settings trackGroupHolder, int rendererIndex, Callback callback, MappingChooser.RendererMap trackInfo, PlayerBuilder.TrackDialogLauncher launcher, AlertDialog dialog) {
		this.trackGroupHolder = trackGroupHolder;
		this.rendererIndex = rendererIndex;
		this.callback = callback;
		this.trackInfo = trackInfo;
		this.launcher = launcher;
		this.dialog = dialog;
	}
}
