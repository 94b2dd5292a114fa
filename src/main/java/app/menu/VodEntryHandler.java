/*
 * Handles two callbacks of the user VOD list. Id 0 takes typed text, turns it into a new entry,
 * appends it to the shared list and saves every entry to the UserVods setting, then reopens the
 * list sheet. Id 1 compares a given string with a stored one and opens a ChoiceHandler on a match.
 */
package app.menu;

import java.io.Serializable;
import java.util.ArrayList;

import app.channel.actions.NetworkHelper;
import app.channel.actions.UiUtils;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VodEntryHandler implements Function1 {

    /**
     * Holds the list for id 0 and the string to match for id 1. The constructor used decides
     * which, and invoke casts it back.
     */
    public final Serializable arg1;
    public final MenuContext ctx;
    public final int id;

    public VodEntryHandler(MenuContext ctx, ArrayList list) {
        id = 0;
        this.ctx = ctx;
        arg1 = list;
    }

    public VodEntryHandler(String str, MenuContext ctx) {
        id = 1;
        arg1 = str;
        this.ctx = ctx;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0: {
                // When trimming leaves nothing, no entry is added and the list is only shown
                // again.
                String input = StringUtils.trimToNull((String) obj);
                if (input != null) {
                    // portal addresses are not accepted as user VOD entries
                    if (StringsKt.startsWith(input, "portal::", false)) {
                        UiUtils.INSTANCE.showMessageSafely(this.ctx.activity, BaseApplication.appContext.getString(R.string.invalid_input), null);
                        VodListDialogs.showVodList(ctx);
                        return Unit.INSTANCE;
                    }

                    // input is "url" or "url,name"
                    String url = StringsKt.substringBeforeLast(input, ',', input);
                    String nameAfterComma = StringUtils.trimToNull(StringsKt.substringAfterLast(input, ',', ""));
                    // Without a name, the host from getHost2 is used. If that is also null, the
                    // url itself becomes the label.
                    String finalHost = nameAfterComma == null ? NetworkHelper.INSTANCE.getHost2(url) : nameAfterComma;

                    StringPair newEntry = new StringPair();
                    newEntry.first = finalHost == null ? url : finalHost;
                    newEntry.second = url;

                    ArrayList<StringPair> list = (ArrayList<StringPair>) arg1;
                    list.add(newEntry);

                    // Saves the whole list, not just the new entry, joined by ';'.
                    String userVodsString = StringUtils.trimToNull(CollectionsKt.joinToString(list, ";", "", "", -1, "...", null));
                    Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserVods, userVodsString);
                }

                VodListDialogs.showVodList(ctx);

                return Unit.INSTANCE;
            }
            default: {
                // Null-safe equality, so two nulls also count as a match.
                if (Intrinsics.areEqual((String) obj, ((String) arg1))) {
                    ChoiceHandler vodType = new ChoiceHandler();
                    vodType.show(ctx.activity, null);
                    // Returns true only when the match opened the chooser, and false otherwise.
                    return true;
                }
                return false;
            }
        }
    }

}
