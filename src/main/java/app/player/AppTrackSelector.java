package app.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

/**
 * The track selector of the app's players: ExoPlayer's default selection, except that a channel
 * can name its video track ("vt" attribute, kept 0-based in preferredVideoTrack). That track is
 * chosen when the stream has it, counting the video tracks of all groups in order.
 */
public final class AppTrackSelector extends DefaultTrackSelector {

    /** The player this selector serves. */
    public SimpleExoPlayer player;
    /** 0-based video track to play; -1 leaves the choice to the default selection. */
    public int preferredVideoTrack = -1;

    public AppTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        super(context, trackSelectionFactory);
    }

    @Override
    protected ExoTrackSelection.Definition selectVideoTrack(TrackGroupArray groups, int[][] formatSupport, int mixedMimeTypeAdaptationSupports, Parameters params, boolean enableAdaptiveTrackSelection) throws ExoPlaybackException {
        if (preferredVideoTrack >= 0) {
            int index = preferredVideoTrack;
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                if (index < group.length) {
                    return new ExoTrackSelection.Definition(group, index);
                }
                index -= group.length;
            }
        }
        return super.selectVideoTrack(groups, formatSupport, mixedMimeTypeAdaptationSupports, params, enableAdaptiveTrackSelection);
    }
}
