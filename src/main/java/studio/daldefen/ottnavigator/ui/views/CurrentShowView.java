/*
 * Shows a program's start and end time in one horizontal row, with an optional live progress bar.
 * It hides itself for null or adult programs. Subclasses choose the layout by overriding
 * getLayoutId, which the constructor calls before any subclass fields are initialized.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.channel.actions.DateUtils;
import app.epg.model.TvProgram;

import studio.daldefen.ottnavigator.R;

public class CurrentShowView extends LinearLayout {
    public final TextView timeView;
    public final LiveProgressView progressView;

    public int getLayoutId() { return 2131624030; }
    public CurrentShowView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public CurrentShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
        // This is a virtual call in the constructor, so an override must return a constant and not
        // read instance fields.
        int layout = this.getLayoutId();
        View.inflate(context, layout, this);
        this.timeView = (TextView) findViewById(R.id.view_card_cs_time);
        this.progressView = (LiveProgressView) findViewById(R.id.view_card_live_progress);
    }

    @SuppressLint("SetTextI18n")
    public final void bindShow(TvProgram program, boolean updateProgress) {
        // A null or adult program hides the whole row, time included.
        if (program == null || program.isAdult()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        TextView tv = this.timeView;
        // Both ends are formatted with the same 12-hour flag and joined with a hyphen.
        tv.setText(DateUtils.formatHourMinute(program.getStartMs(), DateUtils.use12Hour) + "-"
                + DateUtils.formatHourMinute(program.getEndMs(), DateUtils.use12Hour));
        // The time stays visible while only the progress bar is hidden.
        if (!updateProgress) {
            this.progressView.setVisibility(View.GONE);
            return;
        }
        this.progressView.updateFromEvent(program, 0L);
        this.progressView.setVisibility(View.VISIBLE);
    }
}
