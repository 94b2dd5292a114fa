package app.epg;

import java.util.ArrayList;

import app.menu.PrefKeys;
import app.upnp.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * The playlist entries the user limited the channel lists to, kept in PrefKeys.providerQuickSelect
 * ("prov/selqs", where the playlist choices store them) as ids joined with commas. Nothing stored,
 * or nothing readable, means every entry.
 */
public final class ChannelSelection {

    private ChannelSelection() {
    }

    public static int[] getSelectedIds() {
        String stored = StringUtils.trimToNull(PrefKeys.providerQuickSelect.getValue());
        ArrayList<Integer> ids = new ArrayList<>();
        if (stored != null) {
            for (String part : stored.split(",")) {
                Integer id = StringsKt.toIntOrNull(part.trim());
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return CollectionsKt.toIntArray(ids);
    }
}
