/*
 * Starts PlayerActivity with an explicit intent built from the stored channel, programme,
 * breadcrumb, time shift, flags and optional string extras, and then, if requested, finishes the
 * calling activity. Any failure is reported through AppGlobals.reportError instead of being
 * thrown.
 */
package app.framerate;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

import studio.daldefen.ottnavigator.PlayerActivity;

import app.activity.BreadCrumb;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;

public final class PlayerLaunchRunnable implements Runnable {
    public final Activity activity;
    public final int mode;
    public final Channel channel;
    public final TvProgram show;
    public final BreadCrumb bread;
    public final long shift;
    public final int flags;
    public final Map extras;
    public final boolean finishAfter;

    public PlayerLaunchRunnable(Activity activity, int mode, Channel channel, TvProgram show,
            BreadCrumb bread, long shift, int flags, Map extras, boolean finishAfter) {
        this.activity = activity;
        this.mode = mode;
        this.channel = channel;
        this.show = show;
        this.bread = bread;
        this.shift = shift;
        this.flags = flags;
        this.extras = extras;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        try {
            Intent intent = new Intent(activity, PlayerActivity.class);
            // The integer mode becomes a boolean extra, true only when mode is 0.
            intent.putExtra("mode", mode == 0);
            intent.putExtra("channel", channel.searchKey);
            intent.putExtra("show", show);
            intent.putExtra("bread", (Parcelable) bread);
            // Milliseconds are truncated to whole seconds, so 90500 ms becomes 90.
            intent.putExtra("shift", (int) (shift / 1000));
            intent.putExtra("flags", flags);

            Map extras = this.extras;
            // Each extra entry is cast to String for both key and value; a non-String entry throws
            // ClassCastException, which the catch below reports, and the activity is not started.
            if (extras != null) {
                Set<Map.Entry> entries = extras.entrySet();
                for (Map.Entry entry : entries) {
                    intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                }
            }

            activity.startActivity(intent);
            // Finishing happens only after startActivity returns, so a failed start leaves the
            // current activity open.
            if (finishAfter) {
                activity.finish();
            }
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
