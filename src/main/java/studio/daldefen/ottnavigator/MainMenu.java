package studio.daldefen.ottnavigator;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.activity.ClickAction;
import app.grid.AbstractPresenter;
import app.menu.Settings2;
import app.ui.actions.FlagsState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The home screen's side menu: one entry per section, shown as button rows in MainFragment's
 * home grid and again as the main column of the movies screen. A click goes through ClickAction,
 * which asks the parental lock and then runs the action that MainFragment registered for the
 * entry.
 */
public final class MainMenu {

    /**
     * The sections of the home screen. enabled switches a section off for the whole app, and the
     * descriptor holds what the menu shows for it.
     */
    public enum Entry {
        Live(android.R.drawable.ic_menu_view),
        VOD(android.R.drawable.ic_media_play),
        Movies(android.R.drawable.ic_media_play),
        Series(android.R.drawable.ic_menu_agenda),
        Archive(android.R.drawable.ic_menu_recent_history),
        TvGuide(android.R.drawable.ic_menu_my_calendar),
        Search(android.R.drawable.ic_menu_search),
        Settings(android.R.drawable.ic_menu_preferences),
        ClearCache(android.R.drawable.ic_menu_delete),
        Exit(android.R.drawable.ic_menu_close_clear_cancel);

        public boolean enabled = true;
        public final Descriptor descriptor;

        Entry(int iconRes) {
            this.descriptor = new Descriptor(name(), iconRes);
        }

        /**
         * Whether the entry is offered now: the section is enabled and the module it opens is
         * loaded and switched on (bit 0x80 of FlagsState.flags for VOD, bit 2 for the archive and
         * the guide).
         */
        public final boolean isAvailable() {
            if (!enabled) return false;
            switch (this) {
                case Live:
                    return Settings2.ModuleLive.getBoolean(true);
                case VOD:
                    return (FlagsState.flags & 0x80) == 0x80 && Settings2.ModuleVOD.getBoolean(true);
                case Movies:
                case Series:
                    return (FlagsState.flags & 0x80) == 0x80 && Settings2.ModuleVOD.getBoolean(true) && Settings2.ModuleMoviesSeries.getBoolean(true);
                case Archive:
                    return (FlagsState.flags & 2) == 2 && Settings2.ModuleArchive.getBoolean(true);
                case TvGuide:
                    return (FlagsState.flags & 2) == 2 && Settings2.TvGuide.getBoolean(true);
                default:
                    return true;
            }
        }

        /** The available entries in menu order. */
        public static List<Entry> availableEntries() {
            List<Entry> list = new ArrayList<>();
            for (Entry entry : values()) {
                if (entry.isAvailable()) list.add(entry);
            }
            return list;
        }
    }

    /** Title and icon of an entry. The icon is a drawable resource id. */
    public static final class Descriptor {
        public final String title;
        public final Integer icon;

        public Descriptor(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }

        public final Object getIcon() {
            return icon;
        }
    }

    /** Row of one entry; fragment is the home screen that owns the menu. */
    public static final class ViewHolder extends Presenter.ViewHolder {
        public final MainFragment fragment;

        public ViewHolder(View view, MainFragment fragment) {
            super(view);
            this.fragment = fragment;
        }
    }

    /**
     * Presents entries as button rows of the given layout. The row's text view (the root itself
     * when it is one, else android.R.id.text1) shows the title, and a click runs the owner's
     * action for the entry.
     */
    public static final class ClickListener extends AbstractPresenter<MainMenu.ViewHolder, Entry> {
        public final MainFragment owner;

        public ClickListener(MainFragment owner, LayoutInflater inflater, int layoutRes) {
            super(inflater, layoutRes, new HolderFactory(owner));
            this.owner = owner;
        }

        @Override
        public final void bindItem(MainMenu.ViewHolder holder, Entry entry) {
            View view = holder.view;
            TextView title = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
            if (title != null) title.setText(entry.descriptor.title);
            view.setTag(entry.name());
            view.setOnClickListener(new ClickAction(holder, entry, this, 7));
        }
    }

    static final class HolderFactory implements Function1<View, ViewHolder> {
        final MainFragment owner;

        HolderFactory(MainFragment owner) {
            this.owner = owner;
        }

        @Override
        public final ViewHolder invoke(View view) {
            return new ViewHolder(view, owner);
        }
    }
}
