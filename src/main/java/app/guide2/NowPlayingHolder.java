/*
 * Guide row that also shows a summary of the program chosen as current: layoutPrograms() ends by
 * calling the bindProgram() override here, which records the program, passes it to the optional
 * onProgramSelected2 callback and fills the title, show view, time text and icon. The time text
 * depends on whether the program is running, upcoming or over by the offset-adjusted clock. No
 * program, or an adult one, shows a placeholder instead.
 */
package app.guide2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.channel.actions.DateUtils;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.upnp.StringUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.CurrentShowView;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NowPlayingHolder extends ChannelRowHolder {
    public final CurrentShowView currentShowView;
    public TvProgram currentProgram;
    public Function1<? super TvProgram, Unit> onProgramSelected2;
    public final MaterialIconView iconView;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * Binds the dialog's fixed now-playing row; the unfold control is hidden when the
     * TvGuideUnfold setting, read with a default of true, is false.
     */
    public NowPlayingHolder(Dialog dialog) {
        super(dialog, R.id.guide_row_now_playing);
        View view = this.view.findViewById(R.id.guide_now_playing_show);
        this.currentShowView = (CurrentShowView) view;
        View view2 = this.view.findViewById(R.id.guide_now_playing_title);
        this.titleView = (TextView) view2;
        View view3 = this.view.findViewById(R.id.guide_now_playing_time);
        this.timeView = (TextView) view3;
        View view4 = this.view.findViewById(R.id.guide_now_playing_icon);
        this.iconView = (MaterialIconView) view4;
        View findViewById2 = this.view.findViewById(R.id.guide_now_playing_unfold);
        Settings2 setting = Settings2.TvGuideUnfold;
        if (!setting.getBoolean(true)) {
            findViewById2.setVisibility(8);
        }
    }

    @Override
    public final void bindProgram(EpgState state, TvProgram program) {
        this.currentProgram = program;
        // The callback runs before the views are updated and also receives null when no program
        // qualifies.
        Function1<? super TvProgram, Unit> consumer = this.onProgramSelected2;
        if (consumer != null) {
            consumer.invoke(program);
        }
        TextView textView = this.timeView;
        CurrentShowView currentShowView = this.currentShowView;
        TextView textView2 = this.titleView;
        MaterialIconView materialIconView = this.iconView;
        // Adult programs get the same placeholder as a missing one, so their title and times are
        // not shown.
        if (program == null || program.isAdult()) {
            BaseApplication baseApplication = BaseApplication.instance;
            Context context = BaseApplication.instance;
            if (context == null) {
                context = null;
            }
            textView2.setText(context.getString(R.string.no_cur_program));
            currentShowView.setVisibility(8);
            textView.setText("");
            // Visibility 4 (invisible) keeps the icon's space in the layout, while 8 (gone)
            // removes the show view from it.
            materialIconView.setVisibility(4);
            return;
        }
        textView2.setText(program.getDisplayTitle());
        long startMs = program.getStartMs();
        long endMs = program.getEndMs();
        Lazy lazy = AppGlobals.mainHandler;
        long now = System.currentTimeMillis() + AppGlobals.timeOffset;
        // The second argument tells the show view whether the program is running, using inclusive
        // bounds.
        currentShowView.bindShow(program, startMs <= now && now <= endMs);
        long startMs3 = program.getStartMs();
        long endMs3 = program.getEndMs();
        long now2 = System.currentTimeMillis() + AppGlobals.timeOffset;
        if (startMs3 <= now2 && now2 <= endMs3) {
            // running now: show the minutes left
            materialIconView.setVisibility(4);
            // Whole minutes left, truncated; e.g. 150 s before the end shows "2" followed by the
            // minute string.
            long minutesToMillis = (program.getEndMs() - (System.currentTimeMillis() + AppGlobals.timeOffset)) / StringUtils.minutesToMillis(1);
            StringBuilder sb = new StringBuilder();
            sb.append(minutesToMillis);
            sb.append(' ');
            BaseApplication baseApplication2 = BaseApplication.instance;
            Context context2 = BaseApplication.instance;
            if (context2 == null) {
                context2 = null;
            }
            sb.append(context2.getString(R.string.minute));
            textView.setText(sb.toString());
            return;
        }
        if (System.currentTimeMillis() + AppGlobals.timeOffset < program.getStartMs()) {
            // upcoming: show the time until it starts
            materialIconView.setIcon(1676);
            materialIconView.setVisibility(0);
            // Minutes until start, truncated, then formatted with the activity's resources; e.g.
            // 90 s before start gives 1.
            long startMs2 = (program.getStartMs() - (System.currentTimeMillis() + AppGlobals.timeOffset)) / StringUtils.minutesToMillis(1);
            Resources resources = state.activity.getResources();
            textView.setText(DateUtils.formatDuration(startMs2, resources));
            return;
        }
        // already over: show when it started
        materialIconView.setIcon(729);
        materialIconView.setVisibility(0);
        // A past program shows its start date rather than a duration.
        textView.setText(DateUtils.formatMediumDate(program.getStartMs()));
    }
}
