// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): one subtitle cue.
package com.google.android.exoplayer.text;

public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
