/*
 * Looks up the guide dialog's views once and holds them for the presenter: clock, content area,
 * timeline row, cursor, progress bar, description panel and navigation buttons, plus thirteen
 * channel row holders around an info panel. The order of the row IDs fixes each row's role:
 * topRows index 0 is bound to the channel just above the selection and bottomRows index 0 to the
 * one just below.
 */
package app.guide2;

import app.dialog.AppDialog;
import kotlin.collections.CollectionsKt;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class GuideViews
{
    public final Dialog dialog;
    public final TextView clockView;
    public final View contentView;
    public final LinearLayout timeRow;
    public final ArrayList<ChannelRowHolder> topRows;
    public final NowPlayingHolder infoPanel;
    public final ArrayList<ChannelRowHolder> bottomRows;
    public final View cursor;
    public final View progressBar;
    public final ShowDescriptionView descriptionView;
    public final View upButton;
    public final View pageUpButton;
    public final TextView programTitle;
    public final View pageDownButton;
    public final View downButton;


    public GuideViews(AppDialog dialog)
    {
        this.dialog = dialog;
        this.clockView = dialog.findViewById(2131428784);
        this.contentView = dialog.findViewById(R.id.guide_right);
        this.timeRow = dialog.findViewById(R.id.scroll_timeline);

        // Four holders above the selection; refreshItems fills them up to slotOffset positions
        // upward.
        Iterable<Integer> topIndices = CollectionsKt.listOf(new Integer[]{2131429894, 2131429895, 2131429896, 2131429897});
        ArrayList<ChannelRowHolder> topList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topIndices, 10));
        for (Number layoutId : topIndices)
        {
            topList.add(new ChannelRowHolder(this.dialog, layoutId.intValue()));
        }
        this.topRows = topList;

        this.infoPanel = new NowPlayingHolder(this.dialog);

        // Nine holders below, matching the nine channels refreshItems binds after the selection.
        Iterable<Integer> bottomIndices = CollectionsKt.listOf(new Integer[]{2131429898, 2131429899, 2131429900, 2131429901, 2131429902, 2131429903, 2131429904, 2131429905, 2131429906});
        ArrayList<ChannelRowHolder> bottomList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bottomIndices, 10));
        for (Number layoutId : bottomIndices)
        {
            bottomList.add(new ChannelRowHolder(this.dialog, layoutId.intValue()));
        }
        this.bottomRows = bottomList;
        this.cursor = dialog.findViewById(2131429624);
        this.progressBar = dialog.findViewById(2131429623);
        this.descriptionView = dialog.findViewById(2131429625);
        this.upButton = dialog.findViewById(R.id.btn_channel_up);
        this.pageUpButton = dialog.findViewById(R.id.btn_page_up);
        this.programTitle = dialog.findViewById(R.id.text_group_title);
        this.pageDownButton = dialog.findViewById(R.id.btn_page_down);
        this.downButton = dialog.findViewById(R.id.btn_channel_down);
    }
}
