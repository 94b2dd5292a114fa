/*
 * A single Function1 whose behaviour is fixed by the mode given at construction. invoke casts its
 * argument to whatever that mode expects and then does one thing: wraps a view in a holder, reads
 * a field or title, formats a value, runs a side effect, or returns a fixed value. Passing the
 * wrong argument type for a mode fails with a ClassCastException at the cast. Modes outside 0 to
 * 28 fall to the default branch and return a string resource.
 */
package app.dialog;

import android.view.View;

import java.util.Arrays;

import app.actions.MoviesFragment;
import app.cast.UpdateChecker;
import app.channel.actions.UiUtils;
import app.util.UrlBuilder;
import app.epg.EpgEvents;
import app.epg.model.TvProgram;
import app.guide.BrowseRowsPresenter;
import app.menu.MenuContext;
import app.storage.CacheRequest;
import app.storage.Flag;
import app.ui.actions.PlaylistProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.LocalDataStore;

public final class ItemFactory2 implements Function1 {
    /**
     * Never changes after construction, so each instance acts as exactly one of the cases in
     * invoke.
     */
    public final int mode;

    public ItemFactory2(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return new SearchDialog.ResultViewHolder((View) obj);
            case 1:
                return new ChannelGridPresenter.HeaderViewHolder((View) obj);
            case 2:
                return new ChannelGridPresenter.ChannelViewHolder((View) obj);
            case 3:
                return new ChannelGridPresenter.DayViewHolder((View) obj);
            case 4:
                return new ChannelGridPresenter.DayViewHolder((View) obj);
            case 5:
                return new MoviesFragment.PosterViewHolder((View) obj);
            case 6:
                // Modes 6, 7 and 8 all return the programme's title.
                return ((TvProgram) obj).getTitle();
            case 7:
                return ((TvProgram) obj).getTitle();
            case 8:
                return ((TvProgram) obj).getTitle();
            case 9:
                return new BrowseRowsPresenter.ProgramViewHolder((View) obj);
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                {
                    Pair pair = (Pair) obj;
                    // Example: a pair of "a" and "b" gives "a -> b"; the parts are joined by
                    // string concatenation, so a null part prints as "null".
                    return pair.getFirst() + " -> " + pair.getSecond();
                }
            case 13:
                {
                    Byte value = (Byte) obj;
                    // Formats one byte as two lowercase hex digits; for a Byte the formatter
                    // treats negatives as unsigned, so 10 gives "0a" and -1 gives "ff".
                    return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
                }
            case 14:
                return ((CacheRequest) obj).key;
            case 15:
                return ((CacheRequest) obj).perProfile;
            case 16:
                return ((Flag) obj).migrate;
            case 17:
                ((EpgEvents.EpgListener) obj).onRefresh();
                return Unit.INSTANCE;
            case 18:
                return new PlaylistProvider(3, null, null, null, 14);
            case 19:
                return "Billing website";
            case 20:
                {
                    MenuContext menuContext = (MenuContext) obj;
                    UiUtils.INSTANCE.openUrl(menuContext.activity,
                            UrlBuilder.UrlBuilderFactory.create(LocalDataStore.getSetting("billing_url"), null, 6, false).builder.build());
                    return Unit.INSTANCE;
                }
            case 21:
                // True when the payments_url setting has a non-null value.
                return LocalDataStore.getSetting("payments_url") != null;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                {
                    String msg = (String) obj;
                    UiUtils.showMessage(null, msg, null);
                    return Unit.INSTANCE;
                }
            case 25:
                return Unit.INSTANCE;
            case 26:
                return BaseApplication.instance.getString(2131952555);
            case 27:
                return "v1.0.2";
            case 28:
                // True only when both UpdateChecker fields are set.
                return UpdateChecker.sourceSupplier != null && UpdateChecker.changelogFormatter != null;
            default:
                return BaseApplication.instance.getString(2131952553);
        }
    }

    /**
     * Builds mode 0, so invoke wraps its view in a SearchDialog.ResultViewHolder.
     */
    public ItemFactory2(SearchDialog searchDialog) {
        this.mode = 0;
    }
}
