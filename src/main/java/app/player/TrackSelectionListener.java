/*
 * Receives the choice made in the track dialog that PlayerBuilder.TrackDialogLauncher opens, and
 * writes it back into that launcher's selector. It holds the parameters, renderer index and
 * mapping captured when the dialog opened, plus the dialog and a callback to run afterwards.
 */
package app.player;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ui.TrackSelectionView;

import kotlin.jvm.functions.Function0;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

public final class TrackSelectionListener implements TrackSelectionView.TrackSelectionListener {

	public final DefaultTrackSelector.Parameters trackGroupHolder;
	public final int rendererIndex;
	public final Function0 callback;
	public final MappingTrackSelector.MappedTrackInfo trackInfo;
	public final PlayerBuilder.TrackDialogLauncher launcher;
	public final AlertDialog dialog;

	public TrackSelectionListener(DefaultTrackSelector.Parameters trackGroupHolder, int rendererIndex, Function0 callback, MappingTrackSelector.MappedTrackInfo trackInfo, PlayerBuilder.TrackDialogLauncher launcher, AlertDialog dialog) {
		this.trackGroupHolder = trackGroupHolder;
		this.rendererIndex = rendererIndex;
		this.callback = callback;
		this.trackInfo = trackInfo;
		this.launcher = launcher;
		this.dialog = dialog;
	}

	/**
	 * Applies the choice to this renderer on top of the settings read when the dialog opened, then
	 * closes the dialog and tells the caller.
	 */
	@Override
	public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
		DefaultTrackSelector.ParametersBuilder builder = trackGroupHolder.buildUpon();
		// Clearing first keeps an earlier override for this renderer from surviving the new
		// choice.
		builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, isDisabled);
		// An empty list leaves the choice to the library; otherwise only the first override is
		// applied, since the dialog permits just one.
		if (!overrides.isEmpty()) {
			builder.setSelectionOverride(rendererIndex, trackInfo.getTrackGroups(rendererIndex), overrides.get(0));
		}
		// The parameters go to the launcher's selector, the same one whose mapping the dialog
		// showed.
		launcher.trackInfo.setParameters(builder);
		dialog.dismiss();
		callback.invoke();
	}
}
