/*
 * Implements three callbacks used while search results stream in, selected by kind. Kind 0 appends
 * a JSON array batch of portal items to a result list until the list holds limit entries. Kind 1
 * files one result into a SearchDialog: it drops results from an outdated request and sorts the
 * item into a category bucket and the all bucket of the dialog's CacheMap. It also saves the
 * search term history on the first hit and posts a UI update to the main handler. Kind 2, from the
 * three-argument constructor, collects up to 100 EPG records whose title contains the query, as
 * long as a search sequence number stays current.
 */
package app.playlist2;

import app.dialog.SearchDialog;
import app.dialog.ViewAttachedUpdateRunnable;

import android.os.Handler;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

import studio.daldefen.ottnavigator.StudioActivity;

import app.channel.actions.SearchUtils;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import epg2.EpgRecord;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.core.AppGlobals;
import app.core.CacheMap;

public final class SearchResultHandler implements Function1 {
    public final int kind;
    /**
     * Meaning depends on kind: the size cap for kind 0, the request number compared with the
     * dialog's counter for kind 1, and the search sequence number for kind 2.
     */
    public final int limit;
    public final Object holder;
    public final Object query;

    public SearchResultHandler(int limit, CopyOnWriteArrayList holder, String query) {
        this.kind = 2;
        this.limit = limit;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final Object invoke(Object tag) {
        boolean z = true;
        switch (kind) {
            case 0: {
                Object tag2 = tag;
                // The cap is checked only before a batch, so whatever parseItems adds from one
                // batch is not trimmed to fit.
                if (((ArrayList) holder).size() >= limit) {
                    return Unit.INSTANCE;
                }
                ((StalkerPortalSource) query).parseItems((JSONArray) tag2, null, (ArrayList) holder, null);
                return Unit.INSTANCE;
            }

            case 1: {
                String str;
                SearchDialog dialog = (SearchDialog) holder;
                int i = limit;
                List list = (List) query;
                CacheMap cacheMap = dialog.results;
                // A different counter value means a newer search has started, so the result is
                // discarded and false is returned.
                if (i == dialog.requestCounter.get()) {
                    if (tag instanceof Channel) {
                        str = "live";
                    } else if (tag instanceof TvProgram) {
                        TvProgram tvProgram = (TvProgram) tag;
                        Lazy lazy = AppGlobals.mainHandler;
                        // Programs that start after the offset-adjusted current time count as
                        // future. All others, including ones on air, count as archive.
                        str = tvProgram.getStartMs() > System.currentTimeMillis() + AppGlobals.timeOffset ? "future" : "archive";
                    } else {
                        // Other types, and VodItems when the dialog's activity is a
                        // StudioActivity, are not stored but still return true.
                        if (!(tag instanceof VodItem) || dialog.activity instanceof StudioActivity) {
                            return z;
                        }
                        VodItem vodItem2 = (VodItem) tag;
                        // The switch table decides which item type maps to 1 and is filed as vod.
                        // Every other type is filed under dirs.
                        switch (SearchDialog.SwitchMapHolder.$SwitchMap$model$ItemKind[vodItem2.type.ordinal()]) {
                            case 1:
                                str = "vod";
                                break;
                            default:
                                str = "dirs";
                                break;
                        }
                    }
                    // Creates the bucket under the lock when it is missing.
                    Object bucket = cacheMap.get(str);
                    if (bucket == null) {
                        cacheMap.lock.lock();
                        try {
                            // The second lookup under the lock keeps two threads from each
                            // installing a list, which would lose the items added to the list that
                            // got replaced. size is refreshed under the same lock.
                            bucket = cacheMap.map.get(str);
                            if (bucket == null) {
                                bucket = new CopyOnWriteArrayList();
                                cacheMap.map.put(str, bucket);
                                cacheMap.size = cacheMap.map.size();
                            }
                        } finally {
                            cacheMap.lock.unlock();
                        }
                    }
                    CopyOnWriteArrayList listB = (CopyOnWriteArrayList) bucket;
                    listB.add(tag);
                    Object allBucket = cacheMap.get("all");
                    if (allBucket == null) {
                        cacheMap.lock.lock();
                        try {
                            allBucket = cacheMap.map.get("all");
                            if (allBucket == null) {
                                allBucket = new CopyOnWriteArrayList();
                                cacheMap.map.put("all", allBucket);
                                cacheMap.size = cacheMap.map.size();
                            }
                        } finally {
                            cacheMap.lock.unlock();
                        }
                    }
                    CopyOnWriteArrayList listB2 = (CopyOnWriteArrayList) allBucket;
                    listB2.add(tag);

                    // A size of 1 marks the first stored result of this search, so the history is
                    // written once per search.
                    if (listB2.size() == 1 && Settings2.SearchLog.getBoolean(true)) {
                        List listB3 = Collections.singletonList(CollectionsKt.first(list));
                        // Example: terms [abc] with history [x, abc, y] gives [abc, x, y]. The old
                        // entries are cut to 15 before abc is removed, so at most 16 terms are
                        // kept.
                        Iterable itL = CollectionsKt.take(dialog.history, 15);
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : itL) {
                            if (!Intrinsics.areEqual((String) obj, CollectionsKt.first(list))) {
                                arrayList.add(obj);
                            }
                        }
                        ArrayList listF = (ArrayList) CollectionsKt.plus(listB3, arrayList);
                        // Terms are joined with ^ into the list entry of the LastSearch record,
                        // with no length limit.
                        DbCache.storeRecord(CacheRequest.LastSearch, new CacheRecord(null, Collections.singletonMap("list", CollectionsKt.joinToString(listF, "^", "", "", -1, "...", null)), null, 11), null);
                        dialog.history = listF;
                    }
                    Lazy lazy2 = AppGlobals.mainHandler;
                    EditText editText = dialog.views.searchInput;
                    long jIntValue = ((Integer) (-1)).longValue();
                    // The edit field is held weakly, so a posted update does not keep a closed
                    // dialog's view alive.
                    ViewAttachedUpdateRunnable viewAttachedUpdateRunnable = new ViewAttachedUpdateRunnable(editText != null ? new WeakReference(editText) : null, i, dialog, tag);
                    // The delay is fixed at -1, so the runnable is posted to run without delay.
                    if (jIntValue > 0) {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(viewAttachedUpdateRunnable, jIntValue);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(viewAttachedUpdateRunnable);
                    }
                    // Returns false once this category bucket reaches the SearchMaxRec setting,
                    // and true otherwise.
                    if (listB.size() >= (int) Settings2.SearchMaxRec.getNumber(true)) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return z;
            }

            default: {
                EpgRecord epgRecord = (EpgRecord) tag;
                // Returns 2 when the sequence number has moved on or 100 records are already held,
                // and 1 otherwise. A record is kept only if its title contains the query, ignoring
                // case.
                if (SearchUtils.searchSeq.get() != limit) {
                    return 2;
                }
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) holder;
                if (copyOnWriteArrayList.size() >= 100) {
                    return 2;
                }
                if (StringsKt.contains(epgRecord.title, (String) query, true)) {
                    copyOnWriteArrayList.add(epgRecord);
                }
                return 1;
            }
        }
    }

    public SearchResultHandler(Object holder, int limit, Object query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.limit = limit;
        this.query = query;
    }

}
