/*
 * Description panel for a TV show or VOD item: poster, title, badges, genres, people, description
 * text, lists of next and previous shows, and an optional live video preview. Requests arrive
 * through scheduleUpdate and its alias names, which choose a connection id, settle once whether
 * the preview is on, and post a DescriptionLoader after 50 ms. bindContent fills the sections and
 * hands the preview to a DescriptionTask. schedulePreview posts a PreviewPlayerTask.
 * connectionCounter is the shared generation number: each new request and each stopPreview bumps
 * it, and pending preview work that carries an older id drops out. refresh clears the panel under
 * a one-permit semaphore and may show a hint instead.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.actions.ValueProvider;
import app.activity.LazyInitializer;
import app.activity.StringUtils;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.cast.UpdateSources;
import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.core.LoaderConfig;
import app.description.DescriptionLoader;
import app.epg.DescriptionTask;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.extras.HintProvider;
import app.framerate.PlaybackSession;
import app.icon.DispatchAction;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.tasks.BackgroundTask;
import app.ui.actions.Suppliers;
import epg2.EpgRecord;
import player.VideoBackend;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;


import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;


import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

public class ShowDescriptionView extends RelativeLayout {

    public static final int DEFAULT_FLAGS = 0;

    public final View holder;
    public final TextView titleView;
    public final View contentContainer;
    public final SimpleDraweeView posterView;

    public final View badgesContainer;
    public final TextView subtitleView;
    public final TextView infoView;
    public final TextView ageRatingView;
    public final TextView ageLimitView;
    public final TextView durationView;
    public final TextView ratingView;
    public final TextView genresView;
    public final TextView castView;
    public final TextView countriesView;
    public final TextView descriptionView;
    /**
     * When false, and posterAllowedAlways is also false, bindContent leaves the poster untouched.
     */
    public boolean posterAllowed;
    /**
     * Makes a hidden poster INVISIBLE, keeping its space, instead of GONE, and lets bindContent
     * set the poster even when previewBlocked is true.
     */
    public boolean posterAllowedAlways;

    public final ListView nextShowsList;
    public final ListView prevShowsList;
    public final View genresSeparator;
    public final View castSeparator;
    public final View countriesSeparator;

    /**
     * Created by preparePreview only when the preview is on; stopPreview does nothing while this
     * is null.
     */
    public View videoPreview;
    /**
     * Added by preparePreview only when the ShowStreamQuality setting is "num"; it is blanked on
     * every preview start and stop.
     */
    public TextView qualityLabel;
    /**
     * Created by PreviewPlayerTask on its first run and cleared by onDetachedFromWindow.
     */
    public VideoBackend videoPreviewPlayer;
    public boolean largePreview;

    /**
     * Supplies the HintProvider that refresh asks for hint text.
     */
    public final Lazy configLazy;

    public boolean withHints;
    public int maxPrevShows;
    public int maxNextShows;

    /**
     * One permit; refresh uses tryAcquire, so an overlapping refresh is skipped rather than
     * waiting.
     */
    public final Semaphore updateLock;
    /**
     * Generation number for requests and previews: scheduleUpdate takes new ids from it, and
     * PreviewPlayerTask and schedulePreview compare their id against it.
     */
    public final AtomicInteger connectionCounter;
    /**
     * mediaSizeInitialized and mediaVideoSizeInitialized make preparePreview size the poster, and
     * create the preview surface, at most once per view.
     */
    public boolean mediaSizeInitialized;
    public boolean mediaVideoSizeInitialized;
    public boolean showVodPath;
    public boolean descriptionManualScrollAllowed;
    public boolean videoPreviewAllowed;
    /**
     * Null means not yet decided; scheduleUpdate decides only while it is null, so the first
     * decision stays until it is set again.
     */
    public Boolean showVideoPreview;
    public boolean previewWhilePlaying;
    public boolean previewBlocked;
    /**
     * When true, schedulePreview checks the playlist entry's connection limit before previewing
     * during playback.
     */
    public boolean validateNumOfConnectionsForPreview;

    /**
     * Read by scheduleUpdate's refresh-only path; refresh sets it to null, so refresh-only
     * requests are dropped until it refers to a requester again.
     */
    public WeakReference<Object> lastRequester;
    public WeakReference<EpgRecord> lastShowRef;

    /**
     * connectionCounter, the two show lists and their sizes under the names DescriptionLoader
     * reads; the counts are kept in step with maxNextShows and maxPrevShows.
     */
    public AtomicInteger requestCounter;
    public ListView nextProgramsView;
    public ListView upcomingProgramsView;
    public int nextProgramsCount;
    public int upcomingProgramsCount;
    /** The details DescriptionLoader last showed, so a refresh with the same ones posts nothing. */
    public WeakReference<Object> shownDetailsRef;

    /**
     * Delay in milliseconds before a PreviewPlayerTask runs; zero or less posts it without delay.
     */
    public final Lazy videoPreviewDelay;
    /**
     * Gates title, year, age, duration, rating, genres, people, subtitle and episode sections in
     * bindContent.
     */
    public final Lazy sectionsVisible;
    /**
     * When true, bindContent leaves the preview alone, and refresh resets the preview only when
     * skipDescription is true.
     */
    public final Lazy skipDescriptionUpdate;

    public ShowDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configLazy = LazyKt.lazy(new ValueProvider(1));
        withHints = true;
        // The layout editor does not read settings; both lists default to 2 rows there.
        maxPrevShows = isInEditMode() ? 2 : (int) Settings2.PrevShowsInDesc.getLong(true);
        maxNextShows = isInEditMode() ? 2 : (int) Settings2.NextShowsInDesc.getLong(true);
        updateLock = new Semaphore(1);
        connectionCounter = new AtomicInteger(0);
        // The same AtomicInteger under both names, so an increment through either name is seen
        // through the other.
        requestCounter = connectionCounter;
        posterAllowed = true;
        descriptionManualScrollAllowed = true;
        videoPreviewAllowed = true;
        validateNumOfConnectionsForPreview = true;
        videoPreviewDelay = LazyKt.lazy(new LazyInitializer(14));
        sectionsVisible = LazyKt.lazy(new ValueProvider(2));
        skipDescriptionUpdate = LazyKt.lazy(new LazyInitializer(15));
        // Inflation must come before the findViewById calls below. Views missing from the layout
        // leave their fields null, which is why most later uses check for null. holder,
        // ageRatingView, genresView, castView, countriesView and descriptionView are used without
        // a check, so every layout needs them.
        View.inflate(context, getLayoutId(), this);
        holder = findViewById(R.id.holder);
        titleView = ((TextView) findViewById(R.id.title));
        contentContainer = findViewById(R.id.videoDesc);
        badgesContainer = findViewById(R.id.mediaBadgesContainer);
        subtitleView = (TextView) findViewById(R.id.episode_name);
        infoView = (TextView) findViewById(R.id.episode);
        ageRatingView = (TextView) findViewById(R.id.movie_age_rating);
        ageLimitView = (TextView) findViewById(R.id.mediaAgeLimit);
        durationView = (TextView) findViewById(R.id.mediaDuration);
        ratingView = (TextView) findViewById(R.id.mediaRating);
        genresView = ((TextView) findViewById(R.id.movie_genres));
        castView = ((TextView) findViewById(R.id.movie_cast));
        countriesView = ((TextView) findViewById(R.id.movie_countries));
        descriptionView = ((TextView) findViewById(R.id.movie_description));
        posterView = (SimpleDraweeView) findViewById(R.id.videoPoster);
        nextShowsList = ((ListView) findViewById(R.id.nextShows));
        prevShowsList = ((ListView) findViewById(R.id.prevShows));
        // The loader-facing names refer to the same two lists and start from the same counts.
        nextProgramsView = nextShowsList;
        upcomingProgramsView = prevShowsList;
        nextProgramsCount = maxNextShows;
        upcomingProgramsCount = maxPrevShows;
        genresSeparator = findViewById(R.id.genresSeparator);
        castSeparator = findViewById(R.id.castSeparator);
        countriesSeparator = findViewById(R.id.countriesSeparator);

        if (!isInEditMode()) {
            // Black background whose alpha comes from DescTrans in steps of ten. For example, 70
            // gives (int)(7.0) = 7, then 7 * 255 / 10 = 178, which is shifted into the alpha byte.
            // A value of 75 also gives 178.
            holder.setBackgroundColor((int) ((int) Settings2.DescTrans.getLong(true) / 10.0) * 255 / 10 << 24);
            // descriptionManualScrollAllowed still holds its constructor value of true here, so
            // only the touch test decides whether the description scrolls by touch.
            if ((FeatureFlags.isTouchDevice() || descriptionView.isInTouchMode()) && descriptionManualScrollAllowed) {
                descriptionView.setMovementMethod(new ScrollingMovementMethod());
            }
        }
    }

    /**
     * Subclasses can return another layout. The constructor calls this before any subclass field
     * initializer has run, so an override must not depend on subclass state.
     */
    public int getLayoutId() {
        return R.layout.show_descr;
    }

    public final int getCodecForPreview() {
        int codec = Settings2.VideoPreviewCodec.getSelectedIndex();
        // only codecs 1, 3, 5 and 6 are known, anything else falls back to 1
        if (codec == 1 || codec == 3 || codec == 5 || codec == 6) {
            return codec;
        }
        return 1;
    }

    public final View getHolder() {
        return holder;
    }

    public final SimpleDraweeView getPoster() {
        return posterView;
    }

    public final boolean getWithHints() {
        return withHints;
    }

    public final void setWithHints(boolean z) {
        withHints = z;
    }

    public final int getMaxPrevShows() {
        return maxPrevShows;
    }

    public final void setMaxPrevShows(int i) {
        maxPrevShows = i;
        upcomingProgramsCount = i;
    }

    public final int getMaxNextShows() {
        return maxNextShows;
    }

    public final void setMaxNextShows(int i) {
        maxNextShows = i;
        nextProgramsCount = i;
    }

    public final boolean getDescriptionManualScrollAllowed() {
        return descriptionManualScrollAllowed;
    }

    public final void setDescriptionManualScrollAllowed(boolean z) {
        descriptionManualScrollAllowed = z;
    }

    public final boolean getVideoPreviewAllowed() {
        return videoPreviewAllowed;
    }

    public final void setVideoPreviewAllowed(boolean z) {
        videoPreviewAllowed = z;
    }

    public final Boolean getShowVideoPreview() {
        return showVideoPreview;
    }

    public final void setShowVideoPreview(Boolean bool) {
        showVideoPreview = bool;
    }

    public final boolean getValidateNumOfConnectionsForPreview() {
        return validateNumOfConnectionsForPreview;
    }

    public final void setValidateNumOfConnectionsForPreview(boolean z) {
        validateNumOfConnectionsForPreview = z;
    }

    /**
     * Default-argument mask: bit 1 forces previewWhilePlaying to false and bit 2 forces
     * previewBlocked to false, whatever was passed. For example, i = 3 clears both.
     */
    public static void setPreviewFlags(ShowDescriptionView showDescriptionView, boolean z, boolean z2, int i) {
        if ((i & 1) != 0) {
            z = false;
        }
        if ((i & 2) != 0) {
            z2 = false;
        }
        showDescriptionView.previewWhilePlaying = z;
        showDescriptionView.previewBlocked = z2;
    }

    public final boolean getMediaSizeInitialized() {
        return mediaSizeInitialized;
    }

    public final void setMediaSizeInitialized(boolean z) {
        mediaSizeInitialized = z;
    }

    public final boolean getMediaVideoSizeInitialized() {
        return mediaVideoSizeInitialized;
    }

    public final void setMediaVideoSizeInitialized(boolean z) {
        mediaVideoSizeInitialized = z;
    }

    public final boolean getShowVodPath() {
        return showVodPath;
    }

    public final void setShowVodPath(boolean z) {
        showVodPath = z;
    }

    public final boolean getPosterAllowed() {
        return posterAllowed;
    }

    public final void setPosterAllowed(boolean z) {
        posterAllowed = z;
    }

    public final boolean getPosterAllowedAlways() {
        return posterAllowedAlways;
    }

    public final void setPosterAllowedAlways(boolean z) {
        posterAllowedAlways = z;
    }

    public final View getVideoPreview() {
        return videoPreview;
    }

    public final void setVideoPreview(View view) {
        videoPreview = view;
    }

    public void setLargePreview(boolean z) {
        largePreview = z;
    }

    public final boolean get_largePreview() {
        return largePreview;
    }

    public final void set_largePreview(boolean z) {
        largePreview = z;
    }

    /** scheduleUpdate under the name the VOD cards' description action calls. */
    public static void scheduleUpdate$default(int flags, Function0 callback, Object requester, ShowDescriptionView view, boolean refreshOnly, boolean forceNew) {
        scheduleUpdate(flags, callback, requester, view, refreshOnly, forceNew);
    }

    /** scheduleUpdate under the name the guide's description callback calls. */
    public static void display(int flags, Function0 callback, Object requester, ShowDescriptionView view, boolean refreshOnly, boolean forceNew) {
        scheduleUpdate(flags, callback, requester, view, refreshOnly, forceNew);
    }

    /** scheduleUpdate under the names the description binders call. */
    public static void update(int flags, Function0 callback, Object requester, ShowDescriptionView view, boolean refreshOnly, boolean forceNew) {
        scheduleUpdate(flags, callback, requester, view, refreshOnly, forceNew);
    }

    /**
     * Forwards unchanged to scheduleUpdate.
     */
    public static void updateContent(int flags, Function0 callback, Object requester, ShowDescriptionView view, boolean refreshOnly, boolean forceNew) {
        scheduleUpdate(flags, callback, requester, view, refreshOnly, forceNew);
    }

    /**
     * Picks a connection id and posts the load. A new id is taken when forceNew is set, and also
     * for a plain request. A refresh-only request keeps the current id, but only if its requester
     * is the one last recorded; otherwise nothing happens. For example, with the counter at 4, a
     * refresh from the same requester uses 4, so pending previews stay valid, while a new request
     * uses 5. A null requester does nothing.
     */
    public static void scheduleUpdate(int flags, Function0 callback, Object requester, ShowDescriptionView view, boolean refreshOnly, boolean forceNew) {
        // flags: 2 clears refreshOnly, 4 clears forceNew, 8 drops the callback
        if ((flags & 2) != 0) {
            refreshOnly = false;
        }
        if ((flags & 4) != 0) {
            forceNew = false;
        }
        Function0 onDone = (flags & 8) != 0 ? null : callback;
        if (requester != null) {
            AtomicInteger counter = view.connectionCounter;
            int connectionId;
            if (forceNew) {
                connectionId = counter.incrementAndGet();
            } else if (refreshOnly) {
                WeakReference<Object> last = view.lastRequester;
                if (!Intrinsics.areEqual(last != null ? last.get() : null, requester)) {
                    return;
                }
                connectionId = counter.get();
            } else {
                connectionId = counter.incrementAndGet();
            }
            // Only non-refresh requests decide the preview and prepare its views.
            if (!refreshOnly) {
                if (view.videoPreviewAllowed && view.showVideoPreview == null) {
                    BaseApplication app = BaseApplication.instance;
                    // In order, each of these turns the preview off:
                    // BaseApplication.shouldShowAd() returning false, previewing during playback
                    // with ShowVideoPreviewWhilePlaying off, or previewBlocked. Otherwise the
                    // VideoPreview setting decides.
                    if (!app.shouldShowAd()) {
                        view.showVideoPreview = Boolean.FALSE;
                    } else if (view.previewWhilePlaying && !Settings2.ShowVideoPreviewWhilePlaying.getBoolean(true)) {
                        view.showVideoPreview = Boolean.FALSE;
                    } else if (view.previewBlocked) {
                        view.showVideoPreview = Boolean.FALSE;
                    } else {
                        view.showVideoPreview = !Settings2.VideoPreview.getBoolean(true) ? Boolean.FALSE : Boolean.TRUE;
                    }
                }
                // The preview surface and poster size are set up before the loader runs, so
                // bindContent can start a preview on them.
                view.preparePreview();
            }
            // The loader gets the chosen id, the masked refreshOnly and forceNew values, and the
            // callback, which is null when bit 8 is set.
            AppGlobals.postDelayed(Integer.valueOf(50).longValue(), new DescriptionLoader(connectionId, onDone, requester, view, refreshOnly, forceNew));
        }
    }

    /**
     * Draws nothing itself; a BackgroundTask given the view and channel is run through
     * AppGlobals.runAsync.
     */
    public static void postUpdate(ShowDescriptionView showDescriptionView, Channel channel) {
        AppGlobals.runAsync(new BackgroundTask(showDescriptionView, channel, null, 15));
    }

    /** refresh under the name the search dialog calls when its results are cleared. */
    public final void heuristicFilter(boolean skipDescription) {
        refresh(skipDescription);
    }

    public final void refresh(boolean skipDescription) {
        final TextView view = descriptionView;
        // If another refresh holds the permit, this call returns without clearing anything.
        if (updateLock.tryAcquire()) {
            try {
                lastRequester = null;
                clearViews();
                // A hint is shown only when the description is not skipped and hints are on.
                // trimToNull turns a blank hint into null, which shows nothing. contentContainer
                // is shown again because clearViews just hid it.
                if (!skipDescription && withHints) {
                    String string = app.upnp.StringUtils.trimToNull(((HintProvider) configLazy.getValue()).getHint(getContext(), isInTouchMode(), previewWhilePlaying));
                    if (string != null) {
                        if (contentContainer != null) {
                            contentContainer.setVisibility(0);
                        }
                        view.setVisibility(0);
                        view.setText(string);
                        view.scrollTo(0, 0);
                    }
                }
                // The preview is reset unless skipDescriptionUpdate is true and skipDescription is
                // false.
                if (skipDescription || !((Boolean) skipDescriptionUpdate.getValue())) {
                    resetPreview();
                }
            } finally {
                // The permit is released even if the hint lookup throws.
                updateLock.release();
            }
        }
    }

    /**
     * Hides every section before new content is bound. Visibility codes: 0 is VISIBLE, 4 is
     * INVISIBLE and 8 is GONE. The lists are hidden, but their adapters keep their rows until
     * bindContent refills them.
     */
    public final void clearViews() {
        if (posterView != null) {
            posterView.setVisibility(posterAllowedAlways ? 4 : 8);
        }
        if (titleView != null) {
            titleView.setVisibility(8);
        }
        if (contentContainer != null) {
            contentContainer.setVisibility(8);
        }
        if (badgesContainer != null) {
            badgesContainer.setVisibility(8);
        }
        ageRatingView.setVisibility(8);
        if (ageLimitView != null) {
            ageLimitView.setVisibility(8);
        }
        if (durationView != null) {
            durationView.setVisibility(8);
        }
        if (ratingView != null) {
            ratingView.setVisibility(8);
        }
        genresView.setVisibility(8);
        castView.setVisibility(8);
        countriesView.setVisibility(8);
        if (subtitleView != null) {
            subtitleView.setVisibility(8);
        }
        if (infoView != null) {
            infoView.setVisibility(8);
        }
        TextView descView = descriptionView;
        descView.setVisibility(8);
        // The old text is also emptied, so it cannot reappear when the view is shown again.
        descView.setText("");
        if (nextShowsList != null) {
            nextShowsList.setVisibility(8);
        }
        if (prevShowsList != null) {
            prevShowsList.setVisibility(8);
        }
        if (genresSeparator != null) {
            genresSeparator.setVisibility(8);
        }
        if (castSeparator != null) {
            castSeparator.setVisibility(8);
        }
        if (countriesSeparator != null) {
            countriesSeparator.setVisibility(8);
        }
    }

    /**
     * Stops any preview, then makes the surface transparent, but only while the preview is on.
     */
    public final void resetPreview() {
        stopPreview();
        if (videoPreviewAllowed && Intrinsics.areEqual(showVideoPreview, Boolean.TRUE) && videoPreview != null) {
            videoPreview.setAlpha(0.0f);
        }
    }

    public void preparePreview() {
        // The height is computed at most once per call, and only if a branch below needs it.
        DispatchAction heightProvider = new DispatchAction(24, this);
        Lazy previewHeight = LazyKt.lazy(heightProvider);
        if (videoPreviewAllowed && Intrinsics.areEqual(showVideoPreview, Boolean.TRUE) && !mediaVideoSizeInitialized) {
            mediaVideoSizeInitialized = true;
            ViewGroup holder = (ViewGroup) findViewById(R.id.videoViewHolder);
            int codecForPreview = getCodecForPreview();
            SurfaceView view;
            // Codec 5, the VideoView backend, gets a VideoView made non-interactive so it takes no
            // clicks or focus. Codecs 1, 3 and 6 get a plain SurfaceView. VideoView extends
            // SurfaceView, so one variable holds either.
            if (codecForPreview != 1 && codecForPreview != 3 && codecForPreview != 6) {
                view = new VideoView(getContext());
                view.setClickable(false);
                view.setFocusable(false);
                view.setEnabled(false);
            } else {
                view = new SurfaceView(getContext());
            }
            // Places the surface above the window's normal media surface. It starts transparent
            // until a stream is shown.
            view.setZOrderMediaOverlay(true);
            view.setAlpha(0.0f);
            videoPreview = view;
            // Full width (-1 is MATCH_PARENT), the computed height, and gravity 17, which is
            // CENTER.
            holder.addView(view, new FrameLayout.LayoutParams(-1, ((Number) previewHeight.getValue()).intValue(), 17));
        }
        // The poster gets the same height as the preview area, so both fill the same space.
        if (!mediaSizeInitialized) {
            if (posterAllowed && posterView != null) {
                ViewGroup.LayoutParams layoutParams = posterView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = ((Number) previewHeight.getValue()).intValue();
                }
            }
            mediaSizeInitialized = true;
        }
        // The quality label is added once, only when a preview surface exists, at bottom-end
        // (8388693) with wrap-content size and an opaque black shadow.
        if (videoPreview != null && qualityLabel == null && Intrinsics.areEqual(Settings2.ShowStreamQuality.getString(true), "num")) {
            ViewGroup holder = (ViewGroup) findViewById(R.id.videoViewHolder);
            if (holder != null) {
                TextView labelView = new TextView(getContext());
                labelView.setTextScaleX(0.8f);
                labelView.setAlpha(0.8f);
                labelView.setTextSize(0, UiUtils.resolveDimension(getContext(), R.attr.itemPrimaryTextSize));
                labelView.setShadowLayer(UiUtils.dpToPx(1), 0.0f, 0.0f, -16777216);
                qualityLabel = labelView;
                holder.addView(labelView, new FrameLayout.LayoutParams(-2, -2, 8388693));
            }
        }
    }

    /**
     * Returns true only if a PreviewPlayerTask was posted. It chooses a URL, checks the connection
     * limit during playback, re-checks the connection id, and posts the task now or after
     * videoPreviewDelay.
     */
    public final boolean schedulePreview(Channel channel, EpgRecord record, TvProgram program, Integer connectionId) {
        StreamSource entry = PlaylistStore.findEntryForItem(channel);
        if (entry == null) {
            return false;
        }
        String url;
        // Times are compared with now plus AppGlobals.timeOffset. A record that has not started
        // gives no URL, and so does a hidden channel or one whose "woprv" attribute is "1". A
        // record that has already ended uses entry.getCacheKey for that program. Otherwise the
        // live stream URL is used, unless program starts in the future. For example, with now =
        // 1000, a record from 500 to 900 takes the cache-key path, and one from 500 to 1200 takes
        // the live one.
        if (record == null || record.startTime <= System.currentTimeMillis() + AppGlobals.timeOffset) {
            if (channel.isHidden() || Intrinsics.areEqual(entry.channel.attributes.getAttribute("woprv"), "1")) {
                url = null;
            } else {
                if (record != null && record.stopTime < System.currentTimeMillis() + AppGlobals.timeOffset) {
                    url = entry.getCacheKey(channel, new TvProgram(record), 0);
                } else {
                    url = program != null && program.getStartMs() > System.currentTimeMillis() + AppGlobals.timeOffset ? null : entry.getStreamUrl(channel);
                }
            }
        } else {
            url = null;
        }
        if (url == null) {
            return false;
        }
        // During playback, with a connection limit of 1 or less, the preview needs the current
        // activity to be a PlayerActivity whose session channel programIndex differs from the
        // entry's channel id; otherwise nothing is posted.
        if (previewWhilePlaying && validateNumOfConnectionsForPreview && entry.getConnectionLimit() <= 1) {
            BaseApplication app = BaseApplication.instance;
            LoaderConfig monitor = app.screenMonitor;
            Activity activity = monitor.getActivity();
            if (!(activity instanceof PlayerActivity)) {
                return false;
            }
            PlaybackSession session = ((PlayerActivity) activity).session;
            if (session.channel.programIndex == entry.channel.id) {
                return false;
            }
        }
        // Gives up early if a newer request or a stopPreview has already moved the counter.
        if (connectionId != null && connectionId.intValue() != connectionCounter.get()) {
            return false;
        }
        long delay = ((Number) videoPreviewDelay.getValue()).longValue();
        // The task gets a weak reference to this view and the same id, so it can re-check both
        // when it runs.
        PreviewPlayerTask task = new PreviewPlayerTask(new WeakReference<>(this), connectionId, this, url, channel, record);
        if (delay <= 0L) {
            AppGlobals.mainHandler.getValue().post(task);
        } else {
            AppGlobals.mainHandler.getValue().postDelayed(task, delay);
        }
        return true;
    }

    /** stopPreview under the name the guide's click uses before playback starts. */
    public final void hide() {
        stopPreview();
    }

    public final void stopPreview() {
        // With no preview surface the counter is not bumped either.
        if (videoPreview == null) {
            return;
        }
        // invalidates any preview task that is still pending
        connectionCounter.incrementAndGet();
        // The delay is fixed at -1, so off the main thread the reset is always posted without
        // delay.
        long delay = Integer.valueOf(-1).longValue();
        final Runnable stopRunnable = new Runnable() {
            @Override
            public final void run() {
                // Errors from the backend reset are logged, not propagated.
                try {
                    if (videoPreviewPlayer != null) {
                        videoPreviewPlayer.reset();
                    }
                    if (qualityLabel != null) {
                        qualityLabel.setText("");
                    }
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                }
            }
        };
        // On the main looper the player is reset inline; from another thread the reset is posted
        // to AppGlobals.mainHandler.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            stopRunnable.run();
        } else if (delay <= 0L) {
            AppGlobals.mainHandler.getValue().post(stopRunnable);
        } else {
            AppGlobals.mainHandler.getValue().postDelayed(stopRunnable, delay);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On the main thread stopPreview resets the player inline, so the reset happens before the
        // reference is dropped. A reattached view then gets a new backend from PreviewPlayerTask.
        stopPreview();
        videoPreviewPlayer = null;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, of this view or of an ancestor, stops the preview.
        if (visibility != 0) {
            stopPreview();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus, for example to a dialog, stops the preview.
        if (!hasWindowFocus) {
            stopPreview();
        }
    }

    /**
     * Fills the panel from whichever of record, program and vod are given. Most sections are only
     * switched on, so those it skips keep the visibility clearViews gave them. description must
     * not be null, because its length is read directly. It ends by starting or resetting the
     * preview.
     */
    public static final void bindContent(ShowDescriptionView showDescriptionView, String title, EpgRecord record, TvProgram program, List<EpgRecord> nextShows, List<EpgRecord> prevShows, Channel channel, VodItem vod, String description, int index, boolean skipPreview) {
        if (showDescriptionView.contentContainer != null && (title != null || description.length() > 0 || program != null || record != null || vod != null)) {
            showDescriptionView.contentContainer.setVisibility(0);
        }

        if (showDescriptionView.posterView != null) {
            String poster;
            if (record != null) {
                // When Suppliers.enabled is set, a URI picked at random from StringUtils.uriRange
                // through uriFunction takes the place of record.category.
                if (!Suppliers.enabled) {
                    poster = record.category;
                } else {
                    Uri uri = StringUtils.uriFunction.apply(RangesKt.random(StringUtils.uriRange, kotlin.random.Random.Default));
                    poster = uri != null ? uri.toString() : null;
                }
            } else {
                poster = null;
            }
            // The VOD poster is used only when the record gave none.
            if (poster == null && vod != null) {
                String vodPoster = vod.info.category;
                if (vodPoster != null) {
                    poster = vodPoster;
                }
            }
            // When previewBlocked is true and posterAllowedAlways is false, the poster is left as
            // it was.
            if (showDescriptionView.posterAllowedAlways || (!showDescriptionView.previewBlocked && showDescriptionView.posterAllowed)) {
                if (poster != null && !Settings2.DescNoPoster.getBoolean(true)) {
                    showDescriptionView.posterView.setVisibility(0);
                    showDescriptionView.posterView.setImageRequest(com.facebook.imagepipeline.request.ImageRequest.fromUri(poster));
                } else {
                    showDescriptionView.posterView.setVisibility(showDescriptionView.posterAllowedAlways ? 4 : 8);
                }
            }
        }
        if (title != null && (Boolean) showDescriptionView.sectionsVisible.getValue()) {
            if (showDescriptionView.titleView != null) {
                showDescriptionView.titleView.setVisibility(0);
                showDescriptionView.titleView.setText(title);
            }
        }

        // Year is used only when positive. Age comes from a positive record.ageRating, or is 18
        // for a VOD item marked adult.
        Integer year = (Boolean) showDescriptionView.sectionsVisible.getValue() && record != null && record.year > 0 ?
            Integer.valueOf(record.year) : null;
        Integer age = (Boolean) showDescriptionView.sectionsVisible.getValue() ?
            (record != null && record.ageRating > 0 ? Integer.valueOf(record.ageRating) :
                (vod != null && Intrinsics.areEqual(vod.isAdult, Boolean.TRUE) ? Integer.valueOf(18) : null)) : null;

        if (year != null || age != null) {
            // Without an ageLimitView, year and age share ageRatingView as one styled list; for
            // example, year 2010 and age 16 give the parts "2010" and "16+". With an ageLimitView
            // they go to separate views.
            if (age != null && showDescriptionView.ageLimitView == null) {
                ArrayList parts = (ArrayList) ArraysKt.filterNotNull(new String[]{year != null ? String.valueOf(year) : null, age + "+"});
                CharSequence spanned = UiUtils.buildSpannedList(parts, null,
                    UiUtils.resolveColor(showDescriptionView.getContext(), R.attr.itemSecondaryTextColor),
                    UiUtils.resolveColor(showDescriptionView.getContext(), R.attr.itemPrimaryTextColor),
                    Double.valueOf(0.4), Double.valueOf(0.8), null, 146);
                showDescriptionView.ageRatingView.setText(spanned);
                showDescriptionView.ageRatingView.setVisibility(0);
            } else {
                if (year != null) {
                    showDescriptionView.ageRatingView.setText(String.valueOf(year));
                    showDescriptionView.ageRatingView.setVisibility(0);
                }
                if (age != null && showDescriptionView.ageLimitView != null) {
                    showDescriptionView.ageLimitView.setText(age + "+");
                    showDescriptionView.ageLimitView.setVisibility(0);
                }
            }
        }

        if (record != null && record.stopTime > 0L && (Boolean) showDescriptionView.sectionsVisible.getValue() && showDescriptionView.durationView != null) {
            // Duration in seconds from separately truncated times. For example, a start of
            // 3,600,000 ms and a stop of 9,000,000 ms give 9000 - 3600 = 5400. A null result
            // leaves the view hidden.
            String timeText = DateUtils.formatTimeOffset(showDescriptionView.getResources(), (int) (record.stopTime / 1000L) - (int) (record.startTime / 1000L));
            if (timeText != null) {
                showDescriptionView.durationView.setText(timeText);
                showDescriptionView.durationView.setVisibility(0);
            }
        }
        // Shown only above 1.0, always with one fraction digit and the locale's separator; for
        // example, 7 becomes "7.0" and 8.46 becomes "8.5".
        if (record != null && record.rating > 1.0 && (Boolean) showDescriptionView.sectionsVisible.getValue()) {
            if (showDescriptionView.ratingView != null) {
                DecimalFormat formatter = new DecimalFormat("#.#");
                formatter.setDecimalSeparatorAlwaysShown(true);
                formatter.setMinimumFractionDigits(1);
                showDescriptionView.ratingView.setText(formatter.format(record.rating));
                showDescriptionView.ratingView.setVisibility(0);
            }
        }

        if (record != null && (Boolean) showDescriptionView.sectionsVisible.getValue()) {
            List emptyList = EmptyList.INSTANCE;
            List<String> genres = record.getGenres();
            List<String> tags = record.getTags();
            // Genres, then tags, with a null list treated as empty. Entries in
            // UpdateSources.devSource are dropped, and the rest are joined with " · " and no
            // length limit (-1).
            ArrayList<String> filteredGenres = (ArrayList) CollectionsKt.plus(genres == null ? emptyList : genres, tags != null ? tags : emptyList);
            if (!filteredGenres.isEmpty()) {
                ArrayList<String> shownGenres = new ArrayList<>();
                for (String genre : filteredGenres) {
                    if (!((Set) UpdateSources.devSource.getValue()).contains(genre)) {
                        shownGenres.add(genre);
                    }
                }
                if (!shownGenres.isEmpty()) {
                    showDescriptionView.genresView.setVisibility(0);
                    showDescriptionView.genresView.setText(CollectionsKt.joinToString(shownGenres, " \u00b7 ", "", "", -1, "...", null));
                }
            }
            // castView gets the record's actors and countriesView gets its writers, each joined
            // with ". ".
            List<String> ages = record.getActors();
            if (ages != null && !ages.isEmpty()) {
                showDescriptionView.castView.setVisibility(0);
                showDescriptionView.castView.setText(CollectionsKt.joinToString(ages, ". ", "", "", -1, "...", null));
            }
            List<String> countries = record.getWriters();
            if (countries != null && !countries.isEmpty()) {
                showDescriptionView.countriesView.setVisibility(0);
                showDescriptionView.countriesView.setText(CollectionsKt.joinToString(countries, ". ", "", "", -1, "...", null));
            }
        }

        // With Suppliers.enabled, the subtitle gets fixed sample text even when sectionsVisible is
        // false. Otherwise the program title is preferred over the record title, and the view is
        // hidden when neither exists.
        if (Suppliers.enabled) {
            if (showDescriptionView.subtitleView != null) {
                showDescriptionView.subtitleView.setVisibility(0);
                String subtitle = (record != null) ? "Sample EPG record" : (program != null) ? "Sample TV program" : "";
                showDescriptionView.subtitleView.setText(subtitle);
            }
        } else if (showDescriptionView.subtitleView != null && (Boolean) showDescriptionView.sectionsVisible.getValue()) {
            String name = null;
            String programTitle;
            if (program != null && (programTitle = program.getTitle()) != null) {
                name = programTitle;
            } else if (record != null) {
                name = record.title;
            }
            if (name != null) {
                showDescriptionView.subtitleView.setVisibility(0);
                showDescriptionView.subtitleView.setText(name);
            } else {
                showDescriptionView.subtitleView.setVisibility(8);
            }
        }

        if (showDescriptionView.infoView != null) {
            // The episode label is shown only for a record that has details; otherwise the view is
            // hidden.
            if ((Boolean) showDescriptionView.sectionsVisible.getValue() && record != null && !record.hasNoDetails()) {
                showDescriptionView.infoView.setVisibility(0);
                showDescriptionView.infoView.setText(record.buildEpisodeLabel());
            } else {
                showDescriptionView.infoView.setVisibility(8);
            }
        }

        // A blank description leaves the view as clearViews left it. Scrolling to the top makes
        // new text start at its first line.
        if (!StringsKt.isBlank(description)) {
            showDescriptionView.descriptionView.setVisibility(0);
            showDescriptionView.descriptionView.setText(description);
            showDescriptionView.descriptionView.scrollTo(0, 0);
        }
        // The container shows when any of the four badge views is visible, so this must follow the
        // code that sets them.
        if (showDescriptionView.badgesContainer != null) {
            boolean visible = showDescriptionView.ageRatingView.getVisibility() == 0;
            if (!visible && showDescriptionView.ageLimitView != null) {
                visible = showDescriptionView.ageLimitView.getVisibility() == 0;
            }
            if (!visible && showDescriptionView.ratingView != null) {
                visible = showDescriptionView.ratingView.getVisibility() == 0;
            }
            if (!visible && showDescriptionView.durationView != null) {
                visible = showDescriptionView.durationView.getVisibility() == 0;
            }
            showDescriptionView.badgesContainer.setVisibility(visible ? 0 : 8);
        }

        // Each separator copies its section's visibility.
        if (showDescriptionView.genresSeparator != null) {
            showDescriptionView.genresSeparator.setVisibility(showDescriptionView.genresView.getVisibility());
        }
        if (showDescriptionView.castSeparator != null) {
            showDescriptionView.castSeparator.setVisibility(showDescriptionView.castView.getVisibility());
        }
        if (showDescriptionView.countriesSeparator != null) {
            showDescriptionView.countriesSeparator.setVisibility(showDescriptionView.countriesView.getVisibility());
        }

        // The adapter is created once per list and reused; it is cleared and refilled on each
        // bind. Each row holds the start time (12- or 24-hour), the display title and the elapsed
        // text. A null or empty list leaves the list as before.
        if (nextShows != null && !nextShows.isEmpty()) {
            if (showDescriptionView.nextShowsList != null) {
                showDescriptionView.nextShowsList.setVisibility(0);
                ShowListAdapter adapter = (ShowListAdapter) showDescriptionView.nextShowsList.getAdapter();
                if (adapter == null) {
                    // ShowListAdapter is a non-static inner class, so it is created through the
                    // view instance.
                    adapter = showDescriptionView.new ShowListAdapter(showDescriptionView.getContext(), 0);
                    showDescriptionView.nextShowsList.setAdapter(adapter);
                }
                adapter.clear();
                for (EpgRecord show : nextShows) {
                    String time = DateUtils.formatHourMinute(show.startTime, DateUtils.use12Hour);
                    adapter.add(new Triple<>(time, show.getDisplayTitle(), DateUtils.formatElapsed(show.startTime, showDescriptionView.getResources())));
                }
            }
        }

        if (prevShows != null && !prevShows.isEmpty()) {
            if (showDescriptionView.prevShowsList != null) {
                showDescriptionView.prevShowsList.setVisibility(0);
                ShowListAdapter adapter = (ShowListAdapter) showDescriptionView.prevShowsList.getAdapter();
                if (adapter == null) {
                    adapter = showDescriptionView.new ShowListAdapter(showDescriptionView.getContext(), 0);
                    showDescriptionView.prevShowsList.setAdapter(adapter);
                }
                adapter.clear();
                for (EpgRecord show : prevShows) {
                    String time = DateUtils.formatHourMinute(show.startTime, DateUtils.use12Hour);
                    adapter.add(new Triple<>(time, show.getDisplayTitle(), DateUtils.formatElapsed(show.startTime, showDescriptionView.getResources())));
                }
            }
        }
        // Skipped entirely when skipPreview or skipDescriptionUpdate is set. Otherwise a
        // DescriptionTask is submitted when the preview is on and a channel is given, and in every
        // other case the preview is reset.
        if (!skipPreview && !(Boolean) showDescriptionView.skipDescriptionUpdate.getValue()) {
            if (showDescriptionView.videoPreviewAllowed && Intrinsics.areEqual(showDescriptionView.showVideoPreview, Boolean.TRUE) && channel != null) {
                Dispatcher.submit(new DescriptionTask(showDescriptionView, channel, record, program, index));
            } else {
                showDescriptionView.resetPreview();
            }
        }
    }

    /**
     * Keeps a row's three text views, so recycled rows need no repeated findViewById.
     */
    public static final class ItemViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView extraView;

        public ItemViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.item_title);
            this.subtitleView = (TextView) view.findViewById(R.id.item_subtitle);
            this.extraView = (TextView) view.findViewById(R.id.item_extra_title);
        }
    }

    /**
     * Rows of (time, title, elapsed) triples. getView inflates show_item itself, so rows do not
     * come from the resource id passed to super.
     */
    public final class ShowListAdapter extends ArrayAdapter<Triple<? extends String, ? extends String, ? extends String>> {
        public ShowListAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView titleView;
            TextView subtitleView;
            TextView extraView;
            ItemViewHolder viewHolder;
            View view = convertView;
            // New rows store their holder under the R.id.holder_id tag, and recycled rows read it
            // back.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.show_item, parent, false);
                viewHolder = new ItemViewHolder(view);
                view.setTag(R.id.holder_id, viewHolder);
            } else {
                viewHolder = (ItemViewHolder) view.getTag(R.id.holder_id);
            }
            Triple holder = (Triple) getItem(position);
            // A null item returns the row without setting its texts.
            if (holder == null) {
                return view;
            }
            titleView = viewHolder.titleView;
            titleView.setText((CharSequence) holder.getFirst());
            subtitleView = viewHolder.subtitleView;
            subtitleView.setText((CharSequence) holder.getSecond());
            extraView = viewHolder.extraView;
            extraView.setText((CharSequence) holder.getThird());
            return view;
        }
    }
}
