// Stand-in for ExoPlayer's extension-cast SessionAvailabilityListener (extension-cast is not
// served by the registry): only the members the app calls.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
