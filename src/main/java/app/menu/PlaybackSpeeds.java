/*
 * Two parallel constant arrays giving playback speed multipliers and their display labels, matched
 * by index.
 */
package app.menu;

public interface PlaybackSpeeds {
    /**
     * Not sorted: 1.0 comes first, then rising to 2.0, then the slower speeds falling to 0.5.
     * Index 6 is 2.0, labelled "2×".
     */
    static final double[] speedValues = new double[]{
            1.0D,
            1.1D,
            1.2D,
            1.3D,
            1.5D,
            1.75D,
            2.0D,
            0.9D,
            0.75D,
            0.5D};

    static final String[] speedLabels =
            new String[]{
                    "1×",
                    "1.1×",
                    "1.2×",
                    "1.3×",
                    "1.5×",
                    "1.75×",
                    "2×",
                    "0.9×",
                    "0.75×",
                    "0.5×"};

    /** speedValues and speedLabels under the names the player options sheet reads. */
    static final double[] values = speedValues;
    /**
     * The same array object as speedLabels, so a write through either name is seen through both.
     */
    static final String[] labels = speedLabels;
}
