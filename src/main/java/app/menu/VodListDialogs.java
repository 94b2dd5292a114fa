/*
 * Shows the user VOD list as an action sheet, built fresh from the UserVods setting on every call.
 * Each stored part becomes a StringPair that holds a label and an address. All items share one
 * copied list, so the per-entry VodActionTask and the add DialogTask work on the same list.
 * VodActionTask calls back here after it saves.
 */
package app.menu;

import java.util.ArrayList;
import java.util.Iterator;

import app.channel.actions.NetworkHelper;
import app.channel.actions.UiUtils;
import app.dialog.ActionSheet;
import app.dialog.DialogTask;
import app.icons.IconRes;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class VodListDialogs {

    public static final void showVodList(MenuContext ctx) {
        ActionSheet dialog = new ActionSheet(
                4,
                new ActionTask(ctx, 4),
                BaseApplication.appContext.getString(R.string.channels_edit),
                false
        );

        // stored entries are "url" or "url,name"
        Iterable vodUrls = Settings2.getList(Settings2.UserVods, ';');
        ArrayList<StringPair> userVods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(vodUrls, 10));
        Iterator iterator = vodUrls.iterator();
        while (iterator.hasNext()) {
            StringPair userVod = new StringPair();
            String path = (String) iterator.next();
            // Splits at the last comma: the part after it becomes the address, and the trimmed
            // part before it becomes the name. With no comma, as in "x", the address is "x" and
            // the name is null.
            String url = StringsKt.substringAfterLast(path, ',', path);
            String nameAfterComma = StringUtils.trimToNull(StringsKt.substringBeforeLast(path, ',', ""));
            // The label falls back in this order: the name, then the host of the address, then the
            // address itself.
            String host = nameAfterComma == null ? NetworkHelper.INSTANCE.getHost2(url) : nameAfterComma;
            userVod.first = host == null ? url : host;
            // key gets the same label as first.
            userVod.key = userVod.first;
            userVod.second = url;
            userVods.add(userVod);
        }

        // This copy is handed to every item, so changes made there never touch userVods.
        ArrayList<StringPair> list = new ArrayList<>(userVods);

        Iterator iterator2 = list.iterator();
        int index = 0;
        while (iterator2.hasNext()) {
            Object next = iterator2.next();
            int nextIndex = index + 1;
            // index turns negative only after int overflow, and the loop then stops with an
            // exception.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            StringPair stringPair = (StringPair) next;
            String name = stringPair.first;
            String url = stringPair.second;

            VodActionTask consumer = new VodActionTask(ctx, stringPair, list);

            // The icon comes from the item's position through mapIndexToValue. Selecting the item
            // opens that entry's menu.
            ActionSheet.addItem(
                    dialog,
                    name, url, null, false, false, new IconRes(UiUtils.INSTANCE.mapIndexToValue(index)),
                    null, null, null, null, false, null, null, null, false,
                    consumer,
                    0b1111_1111_1101_1100
            );
            index = nextIndex;
        }

        // The add item is always appended last, so with no entries read it is the only item.
        // Whether the list has entries is passed as one of its flags.
        ActionSheet.addItem(
                dialog,
                BaseApplication.appContext.getString(R.string.add_), null, null, false, !list.isEmpty(), new IconRes(96),
                null, null, null, null, false, null, null, null, false,
                new DialogTask(ctx, 23, list),
                0b1111_1111_1100_1110
        );
        dialog.show(ctx.activity);
    }
}
