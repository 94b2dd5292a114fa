/*
 * Supplies one value, or performs one small action, per valueId for callers that take a Function0.
 * Results fall into a few kinds: booleans read from FlagsState.flags bits or settings, localized
 * strings, fixed integer constants, and new RowFactory or listener objects. The rest return Unit
 * after a side effect, such as clearing image caches, sending an API request or writing button
 * preferences. No branch keeps state in this class, and any id not matched, including negatives
 * and those above 28, returns true.
 */
package app.ui.actions;

import android.view.View;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.LocalDataStore;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;

import app.menu.AppFlags;
import app.menu.ButtonAction;
import app.menu.MainMenu;
import app.menu.Settings2;
import app.media.MiscUtils;
import app.playlist3.TreeUtils;
import app.api.ApiClient;
import app.epg.EpgLoader;
import app.epg.Dispatcher;
import app.rows.RowFactory;
import app.upnp.StringUtils;
import kotlin.collections.CollectionsKt;

public final class ValueSupplier implements Function0 {
    /**
     * Fixes the branch for the whole lifetime of the instance.
     */
    public final int valueId;

    public ValueSupplier(int valueId) {
        this.valueId = valueId;
    }

    @Override
    public final Object invoke() {
        switch (this.valueId) {
            // Clears only the in-memory image caches. A NullPointerException during the pipeline
            // lookup is swallowed, so the call then does nothing.
            case 0:
                try {
                    com.facebook.imagepipeline.core.ImagePipelineFactory imagePipelineFactory = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance();
                    StringUtils.checkNotNull(imagePipelineFactory, "ImagePipelineFactory was not initialized!");
                    com.facebook.imagepipeline.core.ImagePipeline imagePipeline = imagePipelineFactory.getImagePipeline();
                    imagePipeline.clearMemoryCaches();
                } catch (NullPointerException unused) {
                }
                return Unit.INSTANCE;
            case 1: {
                Function1<? super View, Unit> clickHandler = MainFragment.clickHandler;
                // True only when bit 0x80 (128) of FlagsState.flags is set.
                return (FlagsState.flags & 0x80) == 128;
            }
            case 2: {
                Function1<? super View, Unit> clickHandler = MainFragment.clickHandler;
                // True only when bit 2 of the flag word is set.
                return (FlagsState.flags & 2) == 2;
            }
            case 3: {
                Function1<? super View, Unit> clickHandler = MainFragment.clickHandler;
                return Settings2.HomeBarLft.getBoolean(true);
            }
            case 4:
                return BaseApplication.instance.getString(R.string.ui_smartPlaylist_simple_schedule2);
            case 5:
                return 1060;
            case 6:
                return new RowFactory(15);
            case 7:
                return new RowFactory(93);
            case 8:
                return 729;
            case 9:
                return new RowFactory(90);
            case 10:
                return TreeUtils.vodVideoLabel();
            case 11:
                return new RowFactory(91);
            case 12: {
                boolean isPortrait = MainActivity.isPortrait;
                // Returns null whatever the portrait state.
                return null;
            }
            case 13:
                return 1248;
            case 14:
                return 1170;
            case 15: {
                int defaultLayer = PlayerActivity.defaultLayer;
                // Returns a fresh ControllerListener on each call.
                return new app.listeners.ControllerListener();
            }
            case 16: {
                int mode = StudioActivity.currentMode;
                // Builds the remote-key help text. Up means next; up with options means next with
                // a track hint; left and right mean channel switch and zapping; left and right
                // with options mean search and zapping; down means previous.
                String upLine = "[\u2191] : ".concat(BaseApplication.instance.getString(R.string.streams3_next));
                String options = BaseApplication.instance.getString(R.string.options);
                String next = BaseApplication.instance.getString(R.string.streams3_next);
                String deezerTrack = BaseApplication.instance.getString(R.string.music_deezer_track);
                String upOptionsLine = (new StringBuilder("[\u2191] (").append(options)
                        .append(") : ").append(next).append(" (")).append(deezerTrack).append(")").toString();
                String channelSwitch = BaseApplication.instance.getString(R.string.dilg_channel_switch);
                String zappingLast = BaseApplication.instance.getString(R.string.zapping_last);
                String sidesLine = "[\u2190] [\u2192] : " + channelSwitch + ". " + zappingLast + " / "
                        + BaseApplication.instance.getString(R.string.zapping_next);
                String sidesOptions = BaseApplication.instance.getString(R.string.options);
                String advSearch = BaseApplication.instance.getString(R.string.adv_search);
                String sidesZappingLast = BaseApplication.instance.getString(R.string.zapping_last);
                String sidesOptionsLine = "[\u2190] [\u2192] (" + sidesOptions + "): " + advSearch + ". "
                        + sidesZappingLast + "  / " + BaseApplication.instance.getString(R.string.zapping_next);
                // The five lines are joined with newlines. A limit of -1 means no truncation, so
                // the ellipsis is never added.
                return CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{upLine, upOptionsLine, sidesLine, sidesOptionsLine,
                        "[\u2193] : ".concat(BaseApplication.instance.getString(R.string.streams3_prev))}), "\n", "", "", -1, "...", null);
            }
            case 17:
                return 1040;
            case 18:
                return BaseApplication.instance.getString(R.string.desc_movie);
            case 19:
                return Boolean.TRUE;
            case 20:
                return 319;
            case 21:
                return BaseApplication.instance.getString(R.string.nav_live2);
            case 22:
                return 1621;
            case 23:
                // Fires a realm request with RequestCallback job 9 as its callback.
                new ApiClient().sendRealmRequest(new RequestCallback(9));
                return Unit.INSTANCE;
            case 24:
                // Marks local data as loaded; nothing in this class resets it.
                LocalDataStore.loaded = true;
                return Unit.INSTANCE;
            case 25:
                Dispatcher.syncTask.getClass();
                // Queries the refresh state with false and discards the result.
                EpgLoader.getRefreshState(false);
                return Unit.INSTANCE;
            case 26: {
                boolean debugBuild = AppFlags.debugBuild;
                // Returns a new MainMenu only when AppState.enabled is false, and null otherwise.
                return !AppState.enabled ? new MainMenu() : null;
            }
            case 27: {
                Settings2.PrefsWriter prefsWriter = Settings2.prefsWriter;
                LinkedHashMap createButtonMap = MiscUtils.createButtonMap();
                prefsWriter.getClass();
                // Writes the generated button map to preferences in one putAll call, passing
                // false.
                Settings2.PrefsWriter.putAll(createButtonMap, false);
                return Unit.INSTANCE;
            }
            case 28: {
                Integer resourceId = 2132017519;
                // Pairs the key bgt with a fixed resource id.
                return new Pair<>("bgt", resourceId);
            }
            default: {
                // Any unmatched id returns true; the action instance is read but not used in the
                // result.
                ButtonAction.Action action = ButtonAction.instance;
                return Boolean.TRUE;
            }
        }
    }
}
