/*
 * Runs one account query against a PortalClient, with the query chosen by kind when the object is
 * invoked as a no-argument function. Kinds 0 to 2 send a request whose params set type to
 * account_info and action to the agreement, main or payment query. Only the main query's reply is
 * used: its inner JSON object is passed to parseExpiry. Any other kind calls fetchProfile and
 * hands its result to parseExpiry. Every branch returns Unit, so callers get no data back, only
 * the client's side effects.
 */
package app.playlist2;

import java.util.LinkedHashMap;

import json.StringUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import org.json.JSONObject;

public final class AccountInfoTask implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 pick a query, and every other value falls through
     * to the profile path.
     */
    public final int kind;
    public final PortalClient client;
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new Pair("type", "account_info");
                pairArr[1] = new Pair("action", "get_agreement_info");
                // linkedMapOf keeps insertion order, so type always comes before action in the
                // params map.
                LinkedHashMap linkedHashMapD = MapsKt.linkedMapOf(pairArr);
                PortalClient portalClient = client;
                PortalClient.request(portalClient, linkedHashMapD, false, false, null, false, 30);
                return Unit.INSTANCE;
            }

            case 1: {
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new Pair("type", "account_info");
                pairArr[1] = new Pair("action", "get_main_info");
                LinkedHashMap linkedHashMapD = MapsKt.linkedMapOf(pairArr);
                PortalClient portalClient = client;
                String str = PortalClient.request(portalClient, linkedHashMapD, false, false, null, false, 30);
                // A reply that parseOrNull rejects is dropped here, so the later steps see only
                // text it accepted. A null at any step of the chain ends the call quietly without
                // touching the expiry.
                if (StringUtils.parseOrNull(str) == null) {
                    str = null;
                }
                if (str != null) {
                    JSONObject jsonObjectH = StringUtils.toJsonObject(str);
                    if (jsonObjectH != null) {
                        JSONObject jsonObjectC = StringUtils.innerObject(jsonObjectH);
                        if (jsonObjectC != null) {
                            portalClient.parseExpiry(jsonObjectC);
                            return Unit.INSTANCE;
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new Pair("type", "account_info");
                pairArr[1] = new Pair("action", "get_payment_info");
                LinkedHashMap linkedHashMapD = MapsKt.linkedMapOf(pairArr);
                PortalClient portalClient = client;
                PortalClient.request(portalClient, linkedHashMapD, false, false, null, false, 30);
                return Unit.INSTANCE;
            }

            default:
                PortalClient portalClient = client;
                portalClient.parseExpiry(portalClient.fetchProfile());
                return Unit.INSTANCE;
        }
    }

    public AccountInfoTask(PortalClient portalClient, int i) {
        this.kind = i;
        this.client = portalClient;
    }

}
