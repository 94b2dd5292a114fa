/*
 * Binds archived TvProgram items to episode cards for BrowseRowsPresenter. Each card shows the
 * title, a season and episode subtitle, a day and time line, the owning channel when it can be
 * found, and a watched mark. Click, long-click and focus are routed to the presenter.
 */
package app.guide;

import app.actions.ClickActionListener;
import app.activity.LongClickAction;
import app.channel.actions.DateUtils;
import app.dialog.ActionTask2;
import app.dialog.ItemFactory2;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.WatchHistoryUtils;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.grid.AbstractPresenter;
import app.upnp.StringUtils;

import android.view.LayoutInflater;

import androidx.leanback.widget.Presenter;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * Expects ProgramViewHolder holders and TvProgram items.
 */
public final class EpisodePresenter extends AbstractPresenter {
    public final BrowseRowsPresenter presenter;

    public EpisodePresenter(LayoutInflater layoutInflater, BrowseRowsPresenter browseRowsPresenter, ItemFactory2 itemFactory2) {
        super(layoutInflater, R.layout.custom_episode_card, itemFactory2);
        this.presenter = browseRowsPresenter;
    }

    @Override
    public final void bindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        String str;
        TvProgram tvProgram = (TvProgram) obj;
        BrowseRowsPresenter.ProgramViewHolder programViewHolder = (BrowseRowsPresenter.ProgramViewHolder) viewHolder;
        programViewHolder.title.setText(tvProgram.getTitle());
        // The full form needs a season, an episode and a subtitle. Otherwise it falls back, in
        // order, to season.episode, then episode with subtitle, then episode alone, then the bare
        // subtitle. Example: season 2, episode 5, subtitle "Pilot" gives the and_episode text
        // followed by "2.5 — Pilot"; season 0, episode 3 with no subtitle gives it followed by
        // "3".
        if (tvProgram.seasonNumber == 0 || tvProgram.episodeNumber == 0 || tvProgram.subtitle == null) {
            if (tvProgram.seasonNumber != 0 && tvProgram.episodeNumber != 0) {
                str = BaseApplication.instance.getString(R.string.and_episode) + " " + tvProgram.seasonNumber + "." + tvProgram.episodeNumber;
            } else if (tvProgram.episodeNumber != 0 && tvProgram.subtitle != null) {
                str = BaseApplication.instance.getString(R.string.and_episode) + " " + tvProgram.episodeNumber + " — " + tvProgram.subtitle;
            } else if (tvProgram.episodeNumber != 0) {
                str = BaseApplication.instance.getString(R.string.and_episode) + " " + tvProgram.episodeNumber;
            } else {
                str = tvProgram.subtitle;
            }
        } else {
            String str2 = BaseApplication.instance.getString(R.string.and_episode) + " " + tvProgram.seasonNumber + "." + tvProgram.episodeNumber;
            String str3 = tvProgram.subtitle;
            str = str2 + " — " + str3;
        }
        // When trimToNull returns null, the subtitle view is set to GONE (8) instead of showing an
        // empty line.
        String subtitleText = StringUtils.trimToNull(str);
        programViewHolder.subtitle.setText(subtitleText);
        programViewHolder.subtitle.setVisibility(subtitleText != null ? 0 : 8);
        // Two spaces separate the relative day from the hour and minute, which follow
        // DateUtils.use12Hour.
        programViewHolder.time.setText(DateUtils.formatRelativeDay(tvProgram.getStartMs()) + "  " + DateUtils.formatHourMinute(tvProgram.getStartMs(), DateUtils.use12Hour));
        // The icon and channel badge are hidden first, so a recycled card does not keep a previous
        // channel when the lookup returns null.
        programViewHolder.icon.setVisibility(8);
        programViewHolder.badge.setVisibility(8);
        Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram.channelKey);
        if (channel != null) {
            programViewHolder.icon.bindChannel(channel);
            programViewHolder.icon.setVisibility(0);
            programViewHolder.badge.setText(channel.getDisplayName());
            programViewHolder.badge.setVisibility(0);
        }
        // The progress mark shows once at least 90% of the program has been watched.
        Integer findPosition = WatchHistoryUtils.findPosition(null, tvProgram.toEpgEvent(), 1);
        // Example: a 60-minute programme needs a stored position of at least 54. No stored
        // position counts as 0, which passes only for a zero duration.
        programViewHolder.progress.setVisibility((findPosition != null ? findPosition.intValue() : 0) >= tvProgram.getDurationMin() * 0.9 ? 0 : 8);
        programViewHolder.view.setOnClickListener(new ClickActionListener(this.presenter, 11, tvProgram));
        programViewHolder.view.setOnLongClickListener(new LongClickAction(this.presenter, 4, tvProgram));
        AbstractPresenter.bindFocusListener(viewHolder, new ActionTask2(this.presenter, 10, tvProgram));
    }
}
