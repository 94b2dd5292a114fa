/*
 * Applies a program list, posted by ProgramLoadTask, to one channel row through the main handler.
 */
package app.actions;

import java.util.List;

import app.core.AppGlobals;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramRowUpdater implements Runnable {
    public final int position;
    public final ChannelState.ChannelViewHolder holder;
    public final ChannelState.ProgramAdapter adapter;
    public final List programs;

    public ProgramRowUpdater(int _position, ChannelState.ChannelViewHolder listItemHolderC, ChannelState.ProgramAdapter pieItemProgram, List pieItemProgramList) {
        this.position = _position;
        this.holder = listItemHolderC;
        this.adapter = pieItemProgram;
        this.programs = pieItemProgramList;
    }

    @Override
    public final void run() {
        try {
            ChannelState.ProgramAdapter adapterM = this.adapter;
            // apply the loaded programs only while the row still carries the same tag
            if (Intrinsics.areEqual(String.valueOf(position), holder.itemView.getTag())) {
                // The programs are appended, not swapped in; the adapter was created empty when
                // the row was bound, so one load leaves exactly the loaded list in it.
                adapterM.programs.addAll(programs);
                adapterM.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception during the update is logged instead of reaching the handler's looper.
            AppGlobals.logError(e, null);
        }
    }
}
