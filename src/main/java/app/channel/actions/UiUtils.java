/*
 * Static UI helpers used across screens: theme attribute lookups behind a small shared cache, dp
 * conversion, touch-mode detection, focus animators and window margins, text builders for channel
 * titles and highlighted lists, and the action sheets for picking a group or following community
 * links. Messages go to a Snackbar when an activity is given and to a Toast otherwise, and calls
 * made off the main thread are reposted through Threading.handler. This class only ever sets its
 * two latches, touchModeActive and displayUnavailable, to true. The second half re-exports the
 * helpers under the other names their callers use, and each alias forwards its arguments
 * unchanged.
 */
package app.channel.actions;

import app.actions.TelegramAction;
import app.activity.StyledSpan;
import app.dialog.ActionSheet;
import app.dialog.WebDialog;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.GroupRepository;
import app.epg.model.CallbackAction;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.types.GroupType;
import app.glyphs.GlyphProvider;
import app.icon.IconDrawable;
import app.menu.AppFlags;
import app.menu.Preferences;
import app.menu.Settings2;
import app.playlist2.KeyComparator;
import app.tasks.BackgroundTask;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.ui.StringHelper;
import app.core.LoaderConfig;
import app.util.Threading;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

public final class UiUtils {
    /**
     * Set after Activity.getDisplay throws once, so later getDisplay calls go straight to the
     * window manager's default display.
     */
    public static boolean displayUnavailable;
    /**
     * Touch latch kept by isTouchMode; this class only ever sets it to true.
     */
    public static boolean touchModeActive;
    public static final UiUtils INSTANCE = new UiUtils();
    /**
     * Built on first access from ConstantProvider(16); the defaultTypeface and attrColorCache
     * aliases below point at this same Lazy.
     */
    public static final Lazy lazyDefaults;
    public static final int defaultCode;
    /**
     * Holds up to ten resolved attribute values keyed by attribute id alone, shared by
     * getThemeColor and getThemeDimension. The context is not part of the key, so the first value
     * resolved for an id is returned for every later context until the entry is evicted.
     */
    public static final LruCache<Integer, Integer> attrCache;

    static {
        ConstantProvider providers = new ConstantProvider(16);
        lazyDefaults = LazyKt.lazy(providers);
        defaultCode = 307;
        attrCache = new LruCache<>(10);
    }

    /**
     * The UiUtils argument is ignored, and the message is shown with no explicit duration.
     */
    public static void showMessageDefault(UiUtils uiUtils, Activity activity, String message) {
        showMessage(activity, message, null);
    }

    /**
     * Leaves views alone in touch mode. FocusEffect index 0 and index 1 each load a different
     * state-list animator; any other index keeps whatever animator the view already has.
     */
    public static void applyFocusAnimator(View view) {
        if (view == null) {
            return;
        }
        if (isTouchMode(view)) {
            return;
        }
        int index = Preferences.FocusEffect.index();
        if (index != 0) {
            if (index == 1) {
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(view.getContext(), 2130837507));
            }
        } else {
            view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(view.getContext(), 2130837508));
        }
    }

    /**
     * Pads the window's content view on all four sides by the Margins setting, in dp. A touch
     * device or a zero margin skips this, as does a null window, decor view or content view.
     */
    public static void applyMargins(Window window) {
        if (FeatureFlags.isTouchDevice()) {
            return;
        }
        int margin = (int) Settings2.Margins.getNumber(true);
        if (margin == 0) {
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                View content = decorView.findViewById(android.R.id.content);
                if (content != null) {
                    int padding = dpToPx(margin);
                    // Only the left side is compared because this method sets all four sides to
                    // one value; an equal value means nothing needs changing.
                    if (content.getPaddingLeft() != padding) {
                        content.setPadding(padding, padding, padding, padding);
                    }
                }
            }
        }
    }

    /**
     * A cache hit returns at once. Otherwise the attribute is resolved against the context's
     * theme, with -1 used when it has no color, and that result, -1 included, is cached.
     */
    public static int getThemeColor(Context context, int attr) {
        LruCache<Integer, Integer> cache = attrCache;
        Number cached = (Integer) cache.get(attr);
        if (cached != null) {
            return cached.intValue();
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{attr});
        int color = obtainStyledAttributes.getColor(0, -1);
        // The TypedArray is a pooled object, so it is recycled before the method returns.
        obtainStyledAttributes.recycle();
        cache.put(attr, color);
        return color;
    }

    /**
     * Returns a pixel size as a float, from the same cache as getThemeColor, with -1 when the
     * attribute has no dimension; the fallback is cached just like a real value.
     */
    public static float getThemeDimension(Context context, int attr) {
        LruCache<Integer, Integer> cache = attrCache;
        Number cached = (Integer) cache.get(attr);
        if (cached != null) {
            return cached.intValue();
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{attr});
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
        obtainStyledAttributes.recycle();
        cache.put(attr, dimensionPixelSize);
        return dimensionPixelSize;
    }

    /**
     * Formats a badge count: 0 gives an empty string, 150 gives "99+" and 42 gives "42". A null
     * argument fails on unboxing, and a negative count passes through as its digits.
     */
    public static String badgeText(Integer num) {
        int value = num;
        if (value == 0) {
            return "";
        }
        if (value > 99) {
            return "99+";
        }
        return String.valueOf(value);
    }

    /**
     * Favourites get a star and a space in front of the display name; other channels get the bare
     * name.
     */
    public static String channelTitle(Channel channel) {
        return ChannelRepository.isFavorite(channel) ? "\u2606 " + channel.getDisplayName() : channel.getDisplayName();
    }

    /**
     * true picks defaultCode (307) and false picks 303.
     */
    public static int codeFor(boolean useDefault) {
        int code;
        if (useDefault) {
            code = defaultCode;
        } else {
            code = 303;
        }
        return code;
    }

    /**
     * The group's rename entry (MultiTask kind 2): asks for the new name and hands the typed text to
     * onText; onCancel runs when the dialog is dismissed without input.
     */
    public static void showAppSelectionDialog(Activity activity, Function0 onCancel, Function1 onText) {
        app.dialog.TextInputDialog dialog = new app.dialog.TextInputDialog(6, BaseApplication.instance.getString(2131951919), false);
        dialog.showDialog(activity, onCancel, onText);
    }

    /**
     * Builds a group picker. A fixed first entry's BackgroundTask gets the activity and both
     * callbacks. After it comes one entry per visible group, which hands the chosen group to
     * onSelected through a CallbackAction. onDismiss is also given to the sheet itself.
     */
    public static void showGroupPicker(Activity activity, Function0 onDismiss, Function1 onSelected) {
        Context context = BaseApplication.instance;
        ActionSheet actionSheet = new ActionSheet(4, onDismiss, ((context == null ? null : context)).getString(2131952494), false);
        Context context2 = BaseApplication.instance;
        ActionSheet.addItem(actionSheet, (context2 != null ? context2 : null).getString(2131951920), null, null, false, false, null, 1044, null, null,
                null, false, null, null, null, false, new BackgroundTask(activity, onDismiss, onSelected, 20), 65470);
        Iterable groups = GroupRepository.listGroups(Dispatcher.groups, false, false, true, 3);
        ArrayList visibleGroups = new ArrayList<>();
        for (Object group : groups) {
            // Groups whose type is hidden are left out before any labels are built.
            if (!((ChannelGroup) group).type.isHidden()) {
                visibleGroups.add(group);
            }
        }
        ArrayList labeledGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleGroups, 10));
        for (ChannelGroup group : (ArrayList<ChannelGroup>) visibleGroups) {
            String sourceTitle = group.getSource().title;
            String label;
            // The concatenation is never null, so the second test only assigns the label; the bare
            // group name is used only when the source has no title. Example: source title "Home"
            // and group "News" give "Home / News".
            if (sourceTitle == null || (label = sourceTitle + " / " + group.name) == null) {
                label = group.name;
            }
            labeledGroups.add(new Pair(label, group));
        }
        // Entries are added in the order KeyComparator(9) gives the label and group pairs, and
        // each one shows its group type's icon.
        for (Iterator it = CollectionsKt.sortedWith(labeledGroups, new KeyComparator(9)).iterator(); it.hasNext();) {
            Pair pair = (Pair) it.next();
            String str = (String) pair.getFirst();
            ChannelGroup channelGroup = (ChannelGroup) pair.getSecond();
            GroupType type = channelGroup.type;
            ActionSheet.addItem(actionSheet, str, null, null, false, false, type.icon, type.iconCode, null, null, null, false, null, null, null, false,
                    new CallbackAction(onSelected, channelGroup, 3), 65438);
        }
        actionSheet.show(activity);
    }

    /**
     * On API 30 and above, Activity.getDisplay is tried first. If it throws, displayUnavailable is
     * latched, and this call and every later one use the window manager's default display instead.
     */
    public static Display getDisplay(Activity activity) {
        if (!displayUnavailable && Build.VERSION.SDK_INT >= 30) {
            try {
                return activity.getDisplay();
            } catch (Throwable unused) {
                displayUnavailable = true;
            }
        }
        return activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity; a
     * null context, or a chain with no Activity, gives null.
     */
    public static Activity findActivity(Context context) {
        Activity activity = null;
        if (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                activity = findActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return activity;
    }

    /**
     * Converts with the system display metrics rather than a given context's and rounds up; zero
     * and negative inputs give 0. Example: at density 1.5, 3 dp is 4.5 px, which is returned as 5.
     */
    public static int dpToPx(int dp) {
        if (dp <= 0) {
            return 0;
        }
        return (int) (float) Math.ceil(TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Null unless the activity is a MainActivity; otherwise it returns that activity's active
     * fragment.
     */
    public static MainFragment getMainFragment(Activity activity) {
        boolean isMain = activity instanceof MainActivity;
        MainFragment fragment = null;
        MainActivity mainActivity;
        if (isMain) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        return mainActivity != null ? mainActivity.getActiveFragment() : fragment;
    }

    /**
     * Once any view reports touch mode, touchModeActive stays true for the process. Touch devices
     * always count as touch. A null view counts as non-touch unless touch was already latched.
     */
    public static boolean isTouchMode(View view) {
        boolean detected = touchModeActive;
        boolean result = true;
        if (!detected) {
            if (!FeatureFlags.isTouchDevice()) {
                if (view != null && view.isInTouchMode()) {
                    touchModeActive = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * True only when the view is shown and its visible rectangle on screen has the view's full
     * width and height, so a view partly clipped by a parent or by the screen edge gives false.
     */
    public static boolean isFullyVisible(View view) {
        boolean shown = view.isShown();
        boolean visible = false;
        if (!shown) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect) && view.getHeight() == rect.height() && view.getWidth() == rect.width()
                ? true : visible;
    }

    // The last argument is a bit mask telling which optional arguments take their default values.
    public static CharSequence buildHighlighted(List items, String separator, int textColor, int highlightColor, Double scale, Double lineScale,
            IntRange range, int defaults) {
        // Each flag bit swaps in a default: 2 sets a single-space separator, 0x20 and 0x40 drop
        // the scale and the line scale (both then count as 1.0), and 0x80 sets a range covering
        // every index from 0 up.
        String sep;
        if ((defaults & 2) != 0) {
            sep = " ";
        } else {
            sep = separator;
        }
        Double scaleValue;
        if ((defaults & 0x20) != 0) {
            scaleValue = null;
        } else {
            scaleValue = scale;
        }
        Double lineScaleValue;
        if ((defaults & 0x40) != 0) {
            lineScaleValue = null;
        } else {
            lineScaleValue = lineScale;
        }
        int index = 0;
        IntProgression highlighted;
        if ((defaults & 0x80) != 0) {
            highlighted = new IntRange(0, Integer.MAX_VALUE);
        } else {
            highlighted = range;
        }
        CharSequence sequence;
        // Null or empty items give an empty string.
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            double fallbackScale = 1.0;
            // A single item is highlighted only when the range contains index 0, and the text gets
            // a trailing space that the span does not cover. Left unhighlighted, the item itself
            // is returned, so it must already be a CharSequence.
            if (size == 1) {
                int first = highlighted.getFirst();
                if (highlighted.getLast() >= 0 && first <= 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf((Object) CollectionsKt.first(items))
                            + " ");
                    sequence = builder;
                    StyledSpan span;
                    span = new StyledSpan(highlightColor, textColor, scaleValue != null ? scaleValue.doubleValue() : 1.0,
                            lineScaleValue != null ? lineScaleValue.doubleValue() : fallbackScale);
                    builder.setSpan(span, 0, ((String) CollectionsKt.first(items)).length(), 33);
                } else {
                    sequence = (CharSequence) CollectionsKt.first(items);
                }
            } else {
                // Items are joined with the separator, and with no limit the "..." truncation
                // never applies; the loop then walks the same items to find where each one starts.
                // Example: items a, bb, c with a space separator and range 1..1 give "a bb c" with
                // the span over 2..4.
                SpannableStringBuilder builder = new SpannableStringBuilder(CollectionsKt.joinToString(items, sep, "", "", -1, "...", null));
                Iterator iterator = items.iterator();
                int offset = 0;
                while (iterator.hasNext()) {
                    int nextIndex = index + 1;
                    String item = (String) iterator.next();
                    int first = highlighted.getFirst();
                    if (index <= highlighted.getLast() && first <= index) {
                        StyledSpan span;
                        span = new StyledSpan(highlightColor, textColor, scaleValue != null ? scaleValue.doubleValue() : 1.0,
                                lineScaleValue != null ? lineScaleValue.doubleValue() : 1.0);
                        builder.setSpan(span, offset, item.length() + offset, 33);
                    }
                    int length = item.length();
                    // Each step moves past the item and one separator, which matches the joined
                    // text; items must be Strings or the cast above fails.
                    offset += sep.length() + length;
                    index = nextIndex;
                }
                sequence = builder;
            }
        } else {
            sequence = "";
        }
        return sequence;
    }

    /**
     * Maps levels 0 through 8 to level + 3, and every other value, negative ones included, to 12.
     * Example: 2 gives 5 and 20 gives 12.
     */
    public static int gridSize(int level) {
        int size;
        switch (level) {
            case 0:
                size = 3;
                break;
            case 1:
                size = 4;
                break;
            case 2:
                size = 5;
                break;
            case 3:
                size = 6;
                break;
            case 4:
                size = 7;
                break;
            case 5:
                size = 8;
                break;
            case 6:
                size = 9;
                break;
            case 7:
                size = 10;
                break;
            case 8:
                size = 11;
                break;
            default:
                size = 12;
                break;
        }
        return size;
    }

    /**
     * Uses the real size, system decorations included, and puts the long side first whatever the
     * orientation: a 1080 by 1920 portrait screen gives (1920, 1080).
     */
    public static Pair getScreenSize(Activity activity) {
        Point point = new Point();
        getDisplay(activity).getRealSize(point);
        Integer longSide = Math.max(point.x, point.y);
        Integer shortSide = Math.min(point.x, point.y);
        return new Pair<>(longSide, shortSide);
    }

    public static void setIcon(IconView iconView, int glyph, Integer color) {
        Context context = iconView.getContext();
        // With no color given, the tint comes from a theme attribute through the shared attribute
        // cache.
        int tintColor = color != null ? color.intValue() : getThemeColor(context, 2130969187);
        IconDrawable iconDrawable = new IconDrawable(context);
        // glyph codes above 2847 are shifted by one
        iconDrawable.glyph = glyph > 2847 ? glyph + 1 : glyph;
        iconDrawable.applyColor(tintColor);
        Integer current;
        iconView.setImageDrawable(iconDrawable.new GlyphDrawable((current = iconDrawable.glyph) != null ? current.intValue() : 2944,
                iconDrawable.paint, iconDrawable.iconSize, iconDrawable.alpha));
    }

    /**
     * Negative positions clamp to 0. The selected row is placed 40 dp below the top for each
     * position, counting at most three: position 5 gets 120 dp, position 1 gets 40 dp and position
     * 0 gets none.
     */
    public static void scrollTo(ListView listView, int position) {
        int max = Math.max(position, 0);
        listView.setSelectionFromTop(max, max > 0 ? dpToPx(40) * Math.min(max, 3) : 0);
    }

    /**
     * True only for the main or player activity, and only when the overlay setting's lazy value is
     * true and MainActivity.overlayShown is set.
     */
    public static boolean isOverlayActive(Activity activity) {
        if (!(activity instanceof MainActivity) && !(activity instanceof PlayerActivity)) {
            return false;
        }
        if (!(Boolean) MainActivity.overlayEnabled.getValue()) {
            return false;
        }
        return MainActivity.overlayShown;
    }

    /**
     * Does nothing unless communityLinks is on. The device language picks the channel key: uk, ru
     * and be share one key, tr has its own, and any other language gets the global key.
     */
    public static void showCommunityDialog(Activity activity) {
        boolean enabled = AppFlags.communityLinks;
        if (enabled) {
            Context fallback = null;
            String str;
            if (!enabled) {
                str = null;
            } else {
                String language = LocaleHelper.language(null);
                int hashCode = language.hashCode();
                // Each hash code is confirmed with equals, since different strings can share a
                // hash code.
                if (hashCode != 3139) {
                    if (hashCode != 3651) {
                        if (hashCode != 3710) {
                            if (hashCode == 3734 && language.equals("uk")) {
                                str = "demo_channel";
                            } else {
                                str = "demo_channel_global";
                            }
                        } else if (language.equals("tr")) {
                            str = "demo_channel_tr";
                        } else {
                            str = "demo_channel_global";
                        }
                    } else if (language.equals("ru")) {
                        str = "demo_channel";
                    } else {
                        str = "demo_channel_global";
                    }
                } else if (language.equals("be")) {
                    str = "demo_channel";
                } else {
                    str = "demo_channel_global";
                }
            }
            Context context = BaseApplication.instance;
            ActionSheet actionSheet = new ActionSheet(4, null, ((context == null ? null : context)).getString(2131952441), false);
            if (str != null) {
                Context context2 = BaseApplication.instance;
                String string = (context2 == null ? null : context2).getString(2131952116);
                // Only the first character changes: it is title-cased in the default locale, and
                // only if it is lowercase. An empty string is left as it is.
                if (string.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = string.charAt(0);
                    string = StringHelper.appendRest(sb,
                            Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt), string, 1);
                }
                actionSheet.addTitle(string);
                Context context3 = BaseApplication.instance;
                // The one entry passes the channel key and the activity to the action that runs
                // when the entry is chosen.
                ActionSheet.addItem(actionSheet, (context3 != null ? context3 : fallback).getString(2131952447), null, null, false, false,
                        new GlyphProvider(19), null, null, null, null, false, null, null, null, false,
                        new TelegramAction(str, activity, 1), 65502);
            }
            actionSheet.show(activity);
        }
    }

    /**
     * With no activity, a short Toast on the application context is posted to Threading.handler
     * and the duration is ignored. Otherwise a Snackbar is shown on the decor root view unless the
     * activity is finishing. Failures in either path are reported, not thrown.
     */
    public static void showMessage(Activity activity, String message, Number duration) {
        if (activity == null) {
            long longValue = Integer.valueOf(-1).longValue();
            Runnable task = new Runnable() {
                @Override
                public final void run() {
                    try {
                        BaseApplication app = BaseApplication.instance;
                        Toast.makeText(app == null ? null : app, message, 0).show();
                    } catch (Exception e) {
                        Threading.report(e, null);
                    }
                }
            };
            // The delay here is always -1, so the task is posted without delay.
            if (longValue <= 0L) {
                ((Handler) Threading.handler.getValue()).post(task);
            } else {
                ((Handler) Threading.handler.getValue()).postDelayed(task, longValue);
            }
            return;
        }
        try {
            if (!activity.isFinishing()) {
                showSnackbar(activity.getWindow().getDecorView().getRootView(), message, duration);
            }
        } catch (Exception e4) {
            Threading.report(e4, null);
        }
    }

    /**
     * Does nothing while the application's screen monitor reports itself inactive. Called off the
     * main thread, it reposts itself to Threading.handler with a null duration, so the
     * message-length rule then sets the length.
     */
    public static void showSnackbar(View view, String message, Number duration) {
        BaseApplication app = BaseApplication.instance;
        LoaderConfig loaderConfig = (app == null ? null : app).screenMonitor;
        if (!(loaderConfig == null ? null : loaderConfig).isActive()) {
            return;
        }
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // A null duration picks the length from the message: under 50 characters gives -1
            // (Snackbar.LENGTH_SHORT) and 50 or more gives 0 (LENGTH_LONG). Example: a
            // 20-character message shows short.
            int length = duration == null ? message.length() < 50 ? -1 : 0 : duration.intValue();
            View current = view;
            ViewGroup viewGroup = null;
            // Climbs the parents. A CoordinatorLayout or the window's content frame ends the
            // search at once. Any other FrameLayout passed on the way is kept as a fallback, and
            // the highest one reached wins.
            do {
                if (current instanceof CoordinatorLayout) {
                    viewGroup = (ViewGroup) current;
                    break;
                }
                if (current instanceof FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) current;
                        break;
                    }
                    viewGroup = (ViewGroup) current;
                }
                if (current != null) {
                    ViewParent parent = current.getParent();
                    if (parent instanceof View) {
                        current = (View) parent;
                    } else {
                        current = null;
                    }
                }
            } while (current != null);
            if (viewGroup == null) {
                // Reached only when the parent chain holds no FrameLayout or CoordinatorLayout at
                // all.
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = viewGroup.getContext();
            Snackbar snackbar = Snackbar.make(viewGroup, message, length);
            BaseApplication app2 = BaseApplication.instance;
            LoaderConfig loaderConfig2 = (app2 == null ? null : app2).screenMonitor;
            Context activeContext = (loaderConfig2 == null ? null : loaderConfig2).currentContext();
            // The background tint is resolved against the screen monitor's current context when
            // there is one, and against the view's context otherwise; through the attribute cache,
            // the first result resolved is the one that sticks.
            ColorStateList valueOf = ColorStateList.valueOf(getThemeColor(activeContext == null ? view.getContext() : activeContext, 2130968715));
            snackbar.getView().setBackgroundTintList(valueOf);
            snackbar.show();
            return;
        }
        long longValue = Integer.valueOf(-1).longValue();
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                try {
                    UiUtils.showSnackbar(view, message, null);
                } catch (Exception e) {
                    Threading.report(e, null);
                }
            }
        };
        if (longValue <= 0L) {
            ((Handler) Threading.handler.getValue()).post(task);
        } else {
            ((Handler) Threading.handler.getValue()).postDelayed(task, longValue);
        }
    }

    /**
     * Prefixes the channel's number within the group when numbers are shown and the number lies in
     * 1..9999. Number 12 gives "12. " followed by the title, while 0 or 10000 give the title
     * alone.
     */
    public final String numberedTitle(ChannelGroup channelGroup, Channel channel) {
        if (!showChannelNumbers()) {
            return channelTitle(channel);
        }
        int channelNumber = ChannelRepository.channelNumber(Dispatcher.channels, channel, channelGroup, 4);
        Number number = channelNumber;
        if (1 > channelNumber || channelNumber >= 10000) {
            number = null;
        }
        if (number != null) {
            return number.intValue() + ". " + channelTitle(channel);
        }
        return channelTitle(channel);
    }

    /**
     * Uses the web dialog when the feature flag says so, else a Custom Tab with URL-bar hiding. If
     * no activity can handle that, a plain VIEW intent is tried, then a message is shown; other
     * exceptions are not caught here.
     */
    public final void openUrl(Activity activity, Uri uri) {
        try {
            if (FeatureFlags.useWebDialog()) {
                new WebDialog(null, uri.toString(), false).show(activity);
            } else {
                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setUrlBarHidingEnabled(true);
                androidx.browser.customtabs.CustomTabsIntent customTabs = builder.build();
                Intent intent = customTabs.intent;
                intent.setData(uri);
                activity.startActivity(intent, customTabs.startAnimationBundle);
            }
        } catch (ActivityNotFoundException unused) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException unused2) {
                showMessage(activity, "No browser available", null);
            }
        }
    }

    /**
     * A setting of -1 turns numbers off, and 1 or a mode of Number turns them on. Any other value
     * shows them only when the application says an ad should show and isTouchMode, with no view,
     * reports non-touch.
     */
    public final boolean showChannelNumbers() {
        Settings2 settings2 = Settings2.ShowChannelNumbers;
        boolean show = true;
        int mode = (int) settings2.getNumber(true);
        if (mode != -1) {
            if (mode == 1 || settings2.getMode() == ActionContext.NumberMode.Number) {
                return show;
            }
            BaseApplication baseApplication = BaseApplication.instance;
            if ((baseApplication == null ? null : baseApplication).shouldShowAd() && !isTouchMode(null)) {
                return show;
            }
        }
        return false;
    }

    /**
     * Swallows held-down repeats of select, navigation and media keys until a fresh press of one
     * arrives. While handled is false, a key-down with a repeat count above 0 returns true. The
     * first key-down that is not a repeat sets handled, and from then on every event returns
     * false. Key-ups and other keys never change the state.
     */
    public static final class KeyPressGuard {
        public boolean handled;

        public final boolean onKey(int keyCode, KeyEvent event) {
            if (event.getAction() == 0 && (KeyCodes.selectKeys.contains(keyCode) || KeyCodes.navigationKeys.contains(keyCode)
                    || KeyCodes.mediaKeys.contains(keyCode)) && !handled) {
                if (event.getRepeatCount() > 0) {
                    return true;
                }
                handled = true;
            }
            return false;
        }

        public final boolean handleKey(int keyCode, KeyEvent event) {
            return onKey(keyCode, event);
        }

        /** onKey under the name the dialogs' key listener calls. */
        public final boolean consume(int keyCode, KeyEvent event) {
            return onKey(keyCode, event);
        }
    }

    // The names the callers use for the helpers above.

    public static final UiUtils instance = INSTANCE;
    public static final int DEFAULT_ID = defaultCode;
    /** The condensed typeface (lazyDefaults), under the names its callers read. */
    public static final Lazy defaultTypeface = lazyDefaults;
    public static final Lazy attrColorCache = lazyDefaults;
    /** The attribute cache; evicted when the palette changes. */
    public static final LruCache<Integer, Integer> attrDimensionCache = attrCache;

    /**
     * This and the message aliases below forward unchanged, so each of them keeps the Toast
     * fallback for a null activity.
     */
    public static void showMessageSafely(Activity activity, String message, Number duration) {
        showMessage(activity, message, duration);
    }

    public static void showToast(Activity activity, String message, Number duration) {
        showMessage(activity, message, duration);
    }

    public static void toast(Activity activity, String message, Number duration) {
        showMessage(activity, message, duration);
    }

    public static void showPlayerError(Activity activity, String message, Number duration) {
        showMessage(activity, message, duration);
    }

    public static int resolveColor(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    public static int resolveAttribute(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    public static float resolveDimension(Context context, int attr) {
        return getThemeDimension(context, attr);
    }

    public static void applyButtonAnimator(View view) {
        applyFocusAnimator(view);
    }

    public static void setupFocusable(View view) {
        applyFocusAnimator(view);
    }

    public static void applyWindowPadding(Window window) {
        applyMargins(window);
    }

    public static void setupWindow(Window window) {
        applyMargins(window);
    }

    public static boolean checkTouchMode(View view) {
        return isTouchMode(view);
    }

    /** Cast is offered on touch screens only. */
    public static boolean isCastAvailable(View view) {
        return isTouchMode(view);
    }

    /** Touch screens take the short labels. */
    public static boolean isCompact(View view) {
        return isTouchMode(view);
    }

    public static boolean isMainReady(Activity activity) {
        return isOverlayActive(activity);
    }

    public static boolean isTv(Activity activity) {
        return isOverlayActive(activity);
    }

    /** A screen whose shorter side is at least 600 dp. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static MainFragment getMainScreen(Activity activity) {
        return getMainFragment(activity);
    }

    public static Display getDisplaySafe(Activity activity) {
        return getDisplay(activity);
    }

    public static int mapIndexToValue(int index) {
        return gridSize(index);
    }

    public static int iconForIndex(int index) {
        return gridSize(index);
    }

    public static void scrollToPosition(ListView listView, int position) {
        scrollTo(listView, position);
    }

    public static int selectCodeForFlag(boolean useDefault) {
        return codeFor(useDefault);
    }

    public static String formatBadgeCount(Integer num) {
        return badgeText(num);
    }

    public static void applyChannelIcon(IconView iconView, int glyph, Integer color) {
        setIcon(iconView, glyph, color);
    }

    public static CharSequence buildSpannedList(List items, String separator, int textColor, int highlightColor, Double scale, Double lineScale,
            IntRange range, int defaults) {
        return buildHighlighted(items, separator, textColor, highlightColor, scale, lineScale, range, defaults);
    }

    /**
     * Passes the flag mask through unchanged, so callers still set the bits for the arguments they
     * leave at their defaults.
     */
    public static CharSequence buildSpannedList$default(List items, String separator, int textColor, int highlightColor, Double scale,
            Double lineScale, IntRange range, int defaults) {
        return buildHighlighted(items, separator, textColor, highlightColor, scale, lineScale, range, defaults);
    }

    public static void showStoreDialog(Context context) {
        // Unwraps the context to its Activity first; a context with no Activity behind it passes
        // null on.
        showCommunityDialog(findActivity(context));
    }

    public final String getDisplayTitle(ChannelGroup channelGroup, Channel channel) {
        return numberedTitle(channelGroup, channel);
    }

    public final boolean shouldShowNumbers() {
        return showChannelNumbers();
    }
}
