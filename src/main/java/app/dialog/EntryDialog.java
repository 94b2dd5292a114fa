/*
 * Shows a detail dialog for one VodItem, using a movie layout or an audio layout chosen by
 * isAudio. show2() first runs the base setup, then finds each view in the dialog and fills it from
 * the entry. That covers poster and backdrop images and the description card, plus the category
 * path, title and plot for movies. It wires the children, bookmark, trailer, hide and play buttons
 * to listeners that take this dialog or the activity, and posts delayed focus to whichever of
 * children or play is kept. The dialog is shown only at the end.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;

import androidx.fragment.app.FragmentActivity;
import app.activity.IntListQuery;
import app.actions.ClickActionListener;
import app.actions.ClickDispatcher;
import app.actions.ClickDispatcher2;
import app.actions.DialogActionClickListener;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.icons.IconRes;
import com.facebook.imagepipeline.request.ImageRequest;
import app.playlist3.VodItem;
import app.upnp.StringUtils;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import net.steamcrafted.materialiconlib.MaterialIconView;
import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import app.menu.Settings2;

public final class EntryDialog extends BaseDialog {
    public final VodItem entry;
    public final boolean isAudio;
    public EntryDialog(VodItem entry, boolean isAudio) {
        super(16);
        this.entry = entry;
        this.isAudio = isAudio;
    }

    @Override
    public final int getLayoutId() {
        // Audio uses the same layout for both ids, while movies get a separate panel layout for
        // the content.
        return isAudio ? R.layout.fragment_vod_music_info_details : R.layout.fragment_vod_movie_info_details;
    }

    @Override
    public final int getContentLayoutId() {
        return isAudio ? R.layout.fragment_vod_music_info_details : R.layout.fragment_vod_movie_info_details_panel;
    }

    /** The back button: closes the dialog. */
    public final void handleClick() {
        dismissDialog();
    }

    @Override
    public final void show2(Activity activity) {
        // The base setup runs before any view lookup below.
        super.show2(activity);
        Dialog dialog = null;
        // The home bar is hidden only for movies with the HomeBarLft setting off; audio keeps it
        // as laid out.
        if (!isAudio && !Settings2.HomeBarLft.getBoolean(true)) {
            Dialog dialog2 = this.dialog;
            if (dialog2 == null) {
                dialog2 = null;
            }
            View homeBar = dialog2.findViewById(R.id.home_bar);
            if (homeBar != null) {
                homeBar.setVisibility(8);
            }
        }
        Dialog dialog3 = this.dialog;
        if (dialog3 == null) {
            dialog3 = null;
        }
        View logo = dialog3.findViewById(R.id.iv_background_logo);
        if (logo != null) {
            logo.setBackgroundColor((int) (UiUtils.resolveColor(activity, R.attr.windowBackground) | 4278190080L));
        }
        if (!isAudio) {
            Dialog dialog4 = this.dialog;
            if (dialog4 == null) {
                dialog4 = null;
            }
            View buttonClose = dialog4.findViewById(R.id.main_parent);
            if (buttonClose != null) {
                // For movies, a click on main_parent goes to ClickDispatcher2 kind 10 with this
                // dialog.
                buttonClose.setOnClickListener(new ClickDispatcher2(10, this));
            }
            Dialog dialog5 = this.dialog;
            if (dialog5 == null) {
                dialog5 = null;
            }
            View buttonBack = dialog5.findViewById(R.id.action_back);
            if (buttonBack != null) {
                UiUtils uiUtils = UiUtils.INSTANCE;
                UiUtils.applyButtonAnimator(buttonBack);
                buttonBack.setOnClickListener(new DialogActionClickListener(12, this));
            }
        }
        Dialog dialog6 = this.dialog;
        if (dialog6 == null) {
            dialog6 = null;
        }
        MaterialIconView typeIcon = (MaterialIconView) dialog6.findViewById(R.id.type_icon);
        if (typeIcon != null) {
            typeIcon.setIcon(entry.getTypeRank());
        }
        Dialog dialog7 = this.dialog;
        if (dialog7 == null) {
            dialog7 = null;
        }
        SimpleDraweeView poster = (SimpleDraweeView) dialog7.findViewById(R.id.iv_program_poster);
        if (poster != null) {
            // The poster URL is read from info.category; a null value hides the poster view
            // instead of loading anything.
            String poster2 = entry.info.category;
            if (poster2 == null) {
                poster.setVisibility(8);
            } else {
                poster.setImageRequest(ImageRequest.fromUri(poster2));
            }
        }
        Dialog dialog8 = this.dialog;
        if (dialog8 == null) {
            dialog8 = null;
        }
        SimpleDraweeView cover = (SimpleDraweeView) dialog8.findViewById(R.id.iv_bigbackground);
        // The sharp backdrop is filled only when the entry has no bdi attribute; with one, this
        // view is left as laid out and the blurred view below gets the image.
        if (cover != null && entry.getAttribute("bdi") == null) {
            String backdropUrl = entry.originalTitle;
            if (backdropUrl == null) {
                // The URL falls back from originalTitle to info.category, so an entry with neither
                // has the view hidden.
                backdropUrl = entry.info.category;
            }
            if (backdropUrl == null) {
                cover.setVisibility(8);
            } else {
                com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(backdropUrl));
                // The request carries an IntListQuery postprocessor built from the single value 4,
                // which Fresco applies to the decoded image.
                requestBuilder.setPostprocessor(new IntListQuery(Collections.singletonList(4)));
                cover.setImageRequest(requestBuilder.build());
                cover.setVisibility(0);
            }
        }
        Dialog dialog9 = this.dialog;
        if (dialog9 == null) {
            dialog9 = null;
        }
        SimpleDraweeView cover2 = (SimpleDraweeView) dialog9.findViewById(R.id.iv_bigbackground_blurred);
        if (cover2 != null) {
            String backdropUrl2 = entry.getAttribute("bdi");
            if (backdropUrl2 != null) {
                // A missing bdi leaves the blurred view untouched, where the poster would be
                // hidden.
                cover2.setImageRequest(ImageRequest.fromUri(Uri.parse(backdropUrl2)));
            }
        }
        Dialog dialog10 = this.dialog;
        if (dialog10 == null) {
            dialog10 = null;
        }
        ShowDescriptionView info = (ShowDescriptionView) dialog10.findViewById(R.id.tv_program_info_card);
        if (info != null) {
            // The card's preview flags are set before scheduleUpdate, so the scheduled update sees
            // them.
            ShowDescriptionView.setPreviewFlags(info, false, true, 1);
            ShowDescriptionView.scheduleUpdate(14, null, entry, info, false, false);
        }
        if (!isAudio) {
            Dialog dialog11 = this.dialog;
            if (dialog11 == null) {
                dialog11 = null;
            }
            TextView categoryText = (TextView) dialog11.findViewById(R.id.category);
            // The path is built from the titles of the entry's ancestors in getAncestors() order,
            // with blank ones skipped, joined by " » ". For ancestors titled Movies, a blank and
            // Drama, the text is Movies » Drama.
            Iterable hierarchy = entry.getAncestors();
            ArrayList pathSegments = new ArrayList<>();
            for (VodItem value : (Iterable<VodItem>) hierarchy) {
                String category = StringUtils.nullIfBlank(value.info.title);
                if (category != null) {
                    pathSegments.add(category);
                }
            }
            // A limit of -1 means joinToString never truncates, so the "..." text does not appear;
            // categoryText is used without a null check, so the movie layout must contain it.
            categoryText.setText(CollectionsKt.joinToString(pathSegments, " » ", "", "", -1, "...", null));
            Dialog dialog12 = this.dialog;
            if (dialog12 == null) {
                dialog12 = null;
            }
            TextView titleText = (TextView) dialog12.findViewById(R.id.tv_title);
            if (titleText != null) {
                String title = entry.info.title;
                titleText.setText(title);
            }
            Dialog dialog13 = this.dialog;
            if (dialog13 == null) {
                dialog13 = null;
            }
            TextView descriptionText = (TextView) dialog13.findViewById(R.id.tv_plot);
            if (descriptionText != null) {
                String description = entry.info.getDescription();
                // When nullIfBlank returns null the plot view is hidden; otherwise it shows the
                // cleaned text.
                String info1 = StringUtils.nullIfBlank(description);
                if (info1 == null) {
                    descriptionText.setVisibility(8);
                } else {
                    descriptionText.setText(info1);
                }
            }
        }
        Dialog dialog14 = this.dialog;
        if (dialog14 == null) {
            dialog14 = null;
        }
        View actionChildren = dialog14.findViewById(R.id.action_children);
        // The children button is kept only for an entry with no children, and the play button
        // below uses the opposite test. Both are set up without a null check here, so the layout
        // must hold action_children.
        if (!entry.children.isEmpty()) {
            actionChildren.setVisibility(8);
        } else {
            UiUtils uiUtils = UiUtils.INSTANCE;
            UiUtils.applyButtonAnimator(actionChildren);
            ViewFocusTask runnable = new ViewFocusTask(actionChildren);
            Lazy mainHandler = AppGlobals.mainHandler;
            int fastFocusTime = 20;
            // The 20 ms delay is positive, so postDelayed is the branch taken; post would serve
            // only a zero or negative delay.
            long delayMs = ((long) (int) fastFocusTime);
            if (delayMs <= 0) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delayMs);
            }
            // Kind 0 on an entry with no children never meets the listener's audio-with-children
            // check, so a click always dismisses and plays.
            actionChildren.setOnClickListener(new DialogClickListener(this, (FragmentActivity) activity, 0));
        }
        Dialog dialog15 = this.dialog;
        if (dialog15 == null) {
            dialog15 = null;
        }
        View buttonBookmark = dialog15.findViewById(R.id.action_bookmark);
        UiUtils uiUtils = UiUtils.INSTANCE;
        // The bookmark button is wired for every entry and has no null check, so both layouts must
        // contain action_bookmark.
        UiUtils.applyButtonAnimator(buttonBookmark);
        FragmentActivity activity2 = (FragmentActivity) activity;
        buttonBookmark.setOnClickListener(new ClickActionListener(activity2, this, 8));
        Dialog dialog16 = this.dialog;
        if (dialog16 == null) {
            dialog16 = null;
        }
        View actionTrailer = dialog16.findViewById(R.id.action_trailer);
        // The trailer button is shown only when the entry has a trl attribute, and that value is
        // handed to ClickDispatcher kind 5 with the activity.
        String str = entry.getAttribute("trl");
        if (str == null) {
            actionTrailer.setVisibility(8);
        } else {
            UiUtils.applyButtonAnimator(actionTrailer);
            actionTrailer.setOnClickListener(new ClickDispatcher(str, 5, activity2));
        }
        Dialog dialog17 = this.dialog;
        if (dialog17 == null) {
            dialog17 = null;
        }
        IconView actionHide = (IconView) dialog17.findViewById(R.id.action_hide);
        if (actionHide != null) {
            // The icon follows whether the entry's title is in the history task's hiddenGroups: 99
            // when hidden and 100 otherwise.
            boolean hidden = Dispatcher.historyTask.hiddenGroups.contains(entry.info.title);
            actionHide.setIcon_gaSuzFI(new IconRes(hidden ? 99 : 100));
            UiUtils.applyButtonAnimator(actionHide);
            // The listener receives the icon view itself as well as this dialog.
            actionHide.setOnClickListener(new ClickActionListener(this, 9, actionHide));
        }
        Dialog dialog18 = this.dialog;
        if (dialog18 == null) {
            dialog18 = null;
        }
        View actionPlay = dialog18.findViewById(R.id.action_play);
        if (actionPlay != null) {
            // Play appears only for entries with children and takes focus after 20 ms; its click
            // uses DialogClickListener's other kind, which opens the groups dialog rather than
            // playing.
            if (entry.children.isEmpty()) {
                actionPlay.setVisibility(8);
            } else {
                UiUtils.applyButtonAnimator(actionPlay);
                DelayedFocusTask runnable2 = new DelayedFocusTask(actionPlay);
                Lazy mainHandler2 = AppGlobals.mainHandler;
                int delayMs2 = 20;
                int delayToFocusViewMs = (int) delayMs2;
                long delayMs3 = delayToFocusViewMs;
                if (delayMs3 <= 0) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(runnable2);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable2, delayMs3);
                }
                actionPlay.setOnClickListener(new DialogClickListener(this, activity2, 1));
            }
        }
        // Shown last, so every view and listener is already in place when the dialog appears.
        Dialog dialog19 = this.dialog;
        (dialog19 != null ? dialog19 : dialog).show();
    }
}
