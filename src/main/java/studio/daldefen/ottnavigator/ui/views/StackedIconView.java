package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.icons.IconRes;
import studio.daldefen.icon.IconView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A row of small status icons (a channel's archive, favourite, duplicate and "playing" marks, the
 * guide's net/time/cache marks), each kept under a key so that callers can show, hide or drop it
 * by name. Icons keep the order in which they were first added.
 */
public final class StackedIconView extends LinearLayout {

    /** Visibility an icon gets when the caller gives none. */
    public static final int DEFAULT_STATE = View.VISIBLE;

    private final Map<String, IconView> items = new LinkedHashMap<>();
    private int itemSizePx;
    private int itemPaddingPx;

    public StackedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        itemSizePx = Math.round(14 * context.getResources().getDisplayMetrics().density);
    }

    public StackedIconView(Context context) {
        this(context, null);
    }

    /** Size of each icon, applied to the icons already there too. */
    public final void setItemSizePx(int px) {
        itemSizePx = px;
        for (IconView view : items.values()) view.setLayoutParams(newParams());
        requestLayout();
    }

    /** Space around each icon. */
    public final void setItemPaddingPx(int px) {
        itemPaddingPx = px;
        for (IconView view : items.values()) view.setPadding(px, px, px, px);
    }

    /**
     * Puts the icon under key, or updates the one there: its image, visibility and tint; a click
     * on it runs action. Defaults (mask bits 4, 8, 16): visibility DEFAULT_STATE, no tint, no
     * action.
     */
    /** addItem under the name the status-icon refresh uses: shows (adds or updates) the icon under key. */
    public static void showIcon$default(StackedIconView view, String key, int icon, int visibility, Integer color, Function0 action, int mask) {
        addItem(view, key, icon, visibility, color, action, mask);
    }

    public static void addItem(StackedIconView view, String key, int icon, int visibility, Integer color, Function0 action, int mask) {
        if ((mask & 4) != 0) visibility = DEFAULT_STATE;
        if ((mask & 8) != 0) color = null;
        if ((mask & 16) != 0) action = null;
        view.putItem(key, icon, visibility, color, action);
    }

    public final void putItem(String key, int icon, int visibility, Integer color, final Function0 action) {
        IconView view = items.get(key);
        if (view == null) {
            view = new IconView(getContext(), null);
            view.setPadding(itemPaddingPx, itemPaddingPx, itemPaddingPx, itemPaddingPx);
            items.put(key, view);
            addView(view, newParams());
        }
        view.setIcon(new IconRes(icon));
        if (color != null) view.setColorFilter(color);
        else view.clearColorFilter();
        if (action != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.invoke();
                }
            });
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        view.setVisibility(visibility);
    }

    /** Shows (0, View.VISIBLE) or hides (8, View.GONE) the icon under key, if there is one. */
    public final void setItemVisibility(int visibility, String key) {
        IconView view = items.get(key);
        if (view != null) view.setVisibility(visibility);
    }

    public final void hideIcon(String key) {
        setItemVisibility(View.GONE, key);
    }

    /** Drops the icon under key. */
    /** addItem under the name the home screen's status icons use. */
    public static void addIcon(StackedIconView view, String key, int icon, int visibility, Integer color, Function0 action, int mask) {
        addItem(view, key, icon, visibility, color, action, mask);
    }

    public final void removeIcon(String key) {
        IconView view = items.remove(key);
        if (view != null) removeView(view);
    }

    private LayoutParams newParams() {
        return new LayoutParams(itemSizePx, itemSizePx);
    }
}
