/*
 * Binds a channel into a grid program view holder at a later time. When run, it gives up if the
 * weakly held view has been collected or is no longer attached to a window; a null reference skips
 * this check. It then calls ProgramAdapter.bindProgram only when the holder's boundKey still
 * equals the channel's displayName followed directly by programIndex. This keeps a holder that was
 * rebound to another channel in the meantime from receiving stale data. Any exception is logged.
 */
package app.dialog;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core.AppGlobals;
import app.epg.model.Channel;
import kotlin.jvm.internal.Intrinsics;

public final class AttachedViewCheck implements Runnable {
    public final Channel item;
    public final ChannelGridPresenter.ProgramAdapter callback;
    public final ChannelGridPresenter.ProgramViewHolder presenterRef;
    public final WeakReference<View> viewRef;

    public AttachedViewCheck(WeakReference<View> weakReference, ChannelGridPresenter.ProgramViewHolder programViewHolder, Channel program, ChannelGridPresenter.ProgramAdapter programAdapter) {
        this.viewRef = weakReference;
        this.presenterRef = programViewHolder;
        this.item = program;
        this.callback = programAdapter;
    }

    @Override
    public final void run() {
        Channel program = this.item;
        ChannelGridPresenter.ProgramViewHolder programViewHolder = this.presenterRef;
        try {
            WeakReference<View> weakRef = this.viewRef;
            if (weakRef != null) {
                View clickProxy = weakRef.get();
                if (clickProxy == null || !clickProxy.isAttachedToWindow()) {
                    return;
                }
            }
            // Bind only if the holder still shows the same channel.
            if (Intrinsics.areEqual(programViewHolder.boundKey, program.displayName + program.programIndex)) {
                this.callback.bindProgram(programViewHolder, program);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
