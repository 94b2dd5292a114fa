package studio.daldefen.ottnavigator;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.activity.ClickAction;
import app.grid.AbstractPresenter;

import kotlin.jvm.functions.Function1;

/**
 * The home screen's side menu: one row per section (MainFragment.Sections), shown as button rows
 * in MainFragment's kindAdapter and again as the main column of the movies screen. A click goes
 * through ClickAction, which asks the parental lock and then runs the action that MainFragment
 * registered for the entry (TaskDispatcher kind 12).
 */
public final class MainMenu {

    /** An entry of the side menu; MainFragment.Sections are the entries. */
    public interface Entry {
    }

    /** Title (a string resource) and icon (a drawable resource) of a section. */
    public static final class Descriptor {
        public final int title;
        public final Integer icon;

        public Descriptor(int title, int icon) {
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
     * Presents sections as button rows of the given layout. The row's text view (the root itself
     * when it is one, else android.R.id.text1) shows the title, and a click runs the owner's
     * action for the entry.
     */
    public static final class ClickListener extends AbstractPresenter<MainMenu.ViewHolder, MainFragment.Sections> {
        public final MainFragment owner;

        public ClickListener(MainFragment owner, LayoutInflater inflater, int layoutRes) {
            super(inflater, layoutRes, new HolderFactory(owner));
            this.owner = owner;
        }

        @Override
        public final void bindItem(MainMenu.ViewHolder holder, MainFragment.Sections entry) {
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
