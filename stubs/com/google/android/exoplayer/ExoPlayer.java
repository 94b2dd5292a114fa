// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): the player
// interface the legacy engine drives. It plays nothing: it keeps the play/pause state, the
// playback state and the position it is told and reports them back; no tracks are ever found.
package com.google.android.exoplayer;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    int getTrackCount(int rendererIndex);

    MediaFormat getTrackFormat(int rendererIndex, int trackIndex);

    int getSelectedTrack(int rendererIndex);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    void seekTo(long positionMs);

    long getCurrentPosition();

    int getBufferedPercentage();

    void stop();

    void release();

    final class Factory {

        private Factory() {
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new StandInPlayer(rendererCount);
        }
    }

    /** Holds the state its callers set; nothing is loaded or rendered. */
    final class StandInPlayer implements ExoPlayer {
        private final MediaFormat[][] trackFormats;
        private final int[] selectedTracks;
        private boolean playWhenReady;
        private int playbackState = STATE_IDLE;
        private long positionMs;

        StandInPlayer(int rendererCount) {
            trackFormats = new MediaFormat[rendererCount][];
            selectedTracks = new int[rendererCount];
        }

        @Override
        public void prepare() {
            playbackState = STATE_READY;
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public int getPlaybackState() {
            return playbackState;
        }

        @Override
        public int getTrackCount(int rendererIndex) {
            return trackFormats[rendererIndex] != null ? trackFormats[rendererIndex].length : 0;
        }

        @Override
        public MediaFormat getTrackFormat(int rendererIndex, int trackIndex) {
            return trackFormats[rendererIndex][trackIndex];
        }

        @Override
        public int getSelectedTrack(int rendererIndex) {
            return selectedTracks[rendererIndex];
        }

        @Override
        public void setSelectedTrack(int rendererIndex, int trackIndex) {
            selectedTracks[rendererIndex] = trackIndex;
        }

        @Override
        public void seekTo(long positionMs) {
            this.positionMs = positionMs;
        }

        @Override
        public long getCurrentPosition() {
            return positionMs;
        }

        @Override
        public int getBufferedPercentage() {
            return playbackState == STATE_READY ? 100 : 0;
        }

        @Override
        public void stop() {
            playbackState = STATE_IDLE;
        }

        @Override
        public void release() {
            playbackState = STATE_IDLE;
            playWhenReady = false;
        }
    }
}
