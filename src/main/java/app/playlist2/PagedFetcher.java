/*
 * Holds two unrelated mapping functions, selected by constructor. The PortalClient constructor
 * gives kind 0, which turns a page number into a request and returns the page number paired with
 * the data value of the reply. The Set constructor gives kind 1, which groups VodItems whose id is
 * in the set into per-id lists in buckets. Kind 1 leaves out favourites and, unless refresh is
 * set, items marked adult.
 */
package app.playlist2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import json.StringUtils;
import app.playlist3.VodItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PagedFetcher implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean refresh;
    public final HashMap buckets;

    public PagedFetcher(boolean refresh, Set target, HashMap buckets) {
        this.kind = 1;
        this.refresh = refresh;
        this.target = target;
        this.buckets = buckets;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                int intValue = ((Integer) obj).intValue();
                // Copying the base params on each call keeps the page key out of the shared map,
                // so calls for different pages do not overwrite each other. This cast requires the
                // map given to the kind 0 constructor.
                LinkedHashMap linkedHashMap = new LinkedHashMap((LinkedHashMap) buckets);
                // Example: page 3 sends the base params plus p=3 and yields Pair(3, data).
                linkedHashMap.put("p", String.valueOf(intValue));
                JSONObject jsonObjectC = StringUtils.innerObject(StringUtils.toJsonObject(PortalClient.request((PortalClient) target, linkedHashMap, false, false, null, refresh, 14)));
                // A reply without an inner object, or without data, gives null as the second value
                // instead of failing.
                Object objOpt = (jsonObjectC != null ? jsonObjectC : new JSONObject()).opt("data");
                return new Pair(Integer.valueOf(intValue), objOpt);
            }

            default: {
                VodItem vodItem = (VodItem) obj;
                if (vodItem.isFavorite) {
                    return Unit.INSTANCE;
                }
                // An item whose isAdult is null or false passes. Only Boolean.TRUE is held back,
                // and only when refresh is false.
                if (refresh || !Intrinsics.areEqual(vodItem.isAdult, Boolean.TRUE)) {
                    String str = vodItem.info.id;
                    if (((Set) target).contains(str)) {
                        String str2 = vodItem.info.id;
                        Object orDefault = buckets.get(str2);
                        // The list for an id is created on first use, so buckets only gains keys
                        // for ids that actually matched.
                        if (orDefault == null) {
                            orDefault = new ArrayList();
                            buckets.put(str2, orDefault);
                        }
                        ((ArrayList) orDefault).add(vodItem);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PagedFetcher(PortalClient portalClient, LinkedHashMap linkedHashMap, boolean z) {
        this.kind = 0;
        this.target = portalClient;
        this.buckets = linkedHashMap;
        this.refresh = z;
    }

}
