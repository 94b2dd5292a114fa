/*
 * Binds a VodItem to a poster card. It sets the poster image, the type icon, a one-line subtitle
 * of episode number, rating and count, and a watched marker. It also sets click and long-click
 * actions and a focus listener that writes the row's title into a shared header view. Visibility
 * and content of each shown part are set on every bind, so a recycled card gets them reset.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.actions.ClickActionListener;
import app.actions.MoviesFragment;
import app.activity.LongClickAction;
import app.epg.WatchHistoryUtils;
import app.grid.AbstractPresenter;
import app.player.SwitchDispatcher;
import app.playlist3.VodItem;
import app.upnp.StringUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class GroupCardPresenter extends AbstractPresenter {
    public final Activity activity;
    public final TextView titleView;
    public final String sectionTitle;


    @Override  // AbstractPresenter
    public final void bindItem(androidx.leanback.widget.Presenter.ViewHolder itemHolder, Object item) {
        MoviesFragment.PosterViewHolder holder = (MoviesFragment.PosterViewHolder) itemHolder;
        VodItem vodItem = (VodItem) item;
        // The "bdi" attribute wins and info.category is the fallback poster address. When both are
        // null, the poster is hidden.
        String posterUrl = vodItem.getAttribute("bdi");
        if (posterUrl == null) {
            posterUrl = vodItem.info.category;
        }
        if (posterUrl != null) {
            holder.posterView.setVisibility(View.VISIBLE);
            com.facebook.imagepipeline.request.ImageRequest imageSource = com.facebook.imagepipeline.request.ImageRequest.fromUri(posterUrl);
            holder.posterView.setImageRequest(imageSource);
        } else {
            holder.posterView.setVisibility(View.GONE);
        }

        holder.iconView.setIcon(vodItem.getTypeRank());


        TextView subtitleView = holder.subtitleView;
        subtitleView.setVisibility(View.VISIBLE);

        // Each part is null when missing. The episode appears only when episodeNumber is above 0,
        // and the count only when count is above 0, shown as "[12]" for 12.
        String ageRating = vodItem.info.episodeNumber > 0 ? SwitchDispatcher.concatPrefix(vodItem.info.episodeNumber, ".") : null;
        String ratingInfo = StringUtils.toDisplayString(vodItem.info.rating);
        String durationInfo = vodItem.info.count > 0 ? "[" + vodItem.info.count + "]" : null;
        List metadata = ArraysKt.filterNotNull(new String[]{ageRating, ratingInfo, durationInfo});
        // Parts are joined with single spaces, and limit -1 means no truncation. Example:
        // episodeNumber 0 and count 0 leave only the rating text, if any.
        subtitleView.setText(CollectionsKt.joinToString(metadata, " ", "", "", -1, "...", null));

        // The marker shows when WatchHistoryUtils finds a saved position for the item.
        boolean resumeVisible = WatchHistoryUtils.findPosition(vodItem, null, 2) != null;
        holder.watchedMarker.setVisibility(resumeVisible ? View.VISIBLE : View.GONE);

        // Click action
        ClickActionListener clickAction = new ClickActionListener(activity, vodItem, 10);
        holder.view.setOnClickListener(clickAction);
        LongClickAction longClickAction = new LongClickAction(activity, 3, vodItem);
        holder.view.setOnLongClickListener(longClickAction);

        // The view's current listener is wrapped, not replaced, so it still gets every focus
        // change.
        View.OnFocusChangeListener previousFocusListener = holder.view.getOnFocusChangeListener();
        CapitalizingFocusListener focusListener = new CapitalizingFocusListener(titleView, sectionTitle, previousFocusListener);
        holder.view.setOnFocusChangeListener(focusListener);
    }

    public GroupCardPresenter(androidx.fragment.app.FragmentActivity activity, TextView titleView, String sectionTitle, LayoutInflater layoutInflater, ItemFactory2 itemFactory) {
        super(layoutInflater, 2131624312, itemFactory);
        this.activity = activity;
        this.titleView = titleView;
        this.sectionTitle = sectionTitle;
    }
}
