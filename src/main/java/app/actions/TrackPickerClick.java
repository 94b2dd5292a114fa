package app.actions;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.dialog.ActionSheet;
import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * The header buttons of the VOD screen. Kind 0 (the genre button, shown once a folder has cards
 * of at least three genres) offers the folder's genres and shows only the cards of the chosen
 * one; kind 1 toggles the open folder among the home VOD favourites.
 */
public final class TrackPickerClick implements View.OnClickListener {
    public final BrowseScreen2 screen;
    public final int kind;

    public TrackPickerClick(BrowseScreen2 screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VodItem folder = this.screen.currentItem;
        if (folder == null) {
            return;
        }
        if (this.kind == 1) {
            new TelegramAction(folder.getPath(), this.screen.getActivity(), 0).invoke();
            return;
        }
        LinkedHashSet<String> genres = new LinkedHashSet<>();
        for (VodItem child : folder.children) {
            List<String> list = child.info.getGenres();
            if (list != null) {
                genres.addAll(list);
            }
        }
        ActionSheet sheet = new ActionSheet(6, null, null, false);
        for (String genre : genres) {
            ActionSheet.addItem$default(sheet, genre, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new GenreFilter(this.screen, folder, genre), 65534);
        }
        sheet.show(this.screen.getActivity());
    }

    /** Shows only the folder's cards that have the genre. */
    public static final class GenreFilter implements Function0 {
        public final BrowseScreen2 screen;
        public final VodItem folder;
        public final String genre;

        public GenreFilter(BrowseScreen2 screen, VodItem folder, String genre) {
            this.screen = screen;
            this.folder = folder;
            this.genre = genre;
        }

        @Override
        public final Object invoke() {
            ArrayList<VodItem> shown = new ArrayList<>();
            for (VodItem child : this.folder.children) {
                List<String> list = child.info.getGenres();
                if (list == null) {
                    continue;
                }
                for (String genre : list) {
                    if (StringsKt.equals(genre, this.genre, true)) {
                        shown.add(child);
                        break;
                    }
                }
            }
            this.screen.mainAdapter.setItemsImmediately(shown);
            return Unit.INSTANCE;
        }
    }
}
