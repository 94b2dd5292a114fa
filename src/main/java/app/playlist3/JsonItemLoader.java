/*
 * Turns one JSON object from a reader into catalogue entries, choosing the work by mode. In mode 0
 * it reads a RawDetails record through JsonUtils.readObject with a CategoryLoadTask callback. It
 * then builds either a single item under the root's primary node, or, when episode data is
 * present, a container under the secondary node holding one child container per Show and one item
 * per Season. The new entry is also copied into per-genre containers grouped under a key kept in
 * the root's byName map, so groups persist across objects read with the same ItemBuilder. Any
 * other mode reads a Show and returns it instead of Unit.
 */
package app.playlist3;

import android.util.JsonReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.JsonUtils;
import app.playlist2.CategoryLoadTask;
import app.epg.model.ItemKind;
import app.upnp.StringUtils;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class JsonItemLoader implements Function0 {

    /**
     * 0 selects the tree-building path; every other value selects reading and returning a Show.
     */
    public final int mode;

    public final JsonReader reader;

    /**
     * Supplies the primary and secondary parent nodes and the byName group map, all of which
     * invoke changes in mode 0.
     */
    public final ItemBuilder root;

    public JsonItemLoader(JsonReader jsonreader2, ItemBuilder root2, int mode) {
        this.mode = mode;
        this.reader = jsonreader2;
        this.root = root2;
    }

    @Override
    public final Object invoke() {
        Object p00;
        switch (this.mode) {
            case 0 : {
                ItemBuilder.RawDetails impl2 = new ItemBuilder.RawDetails();
                String str2 = "";
                impl2.id = "";
                JsonReader jsonreader2 = this.reader;
                ItemBuilder root2 = this.root;
                // The CategoryLoadTask callback with code 13 fills impl2 from the object's fields,
                // and carryOver is applied before episodes is inspected.
                JsonUtils.readObject(jsonreader2, new CategoryLoadTask(jsonreader2, impl2, root2, 13));
                impl2.carryOver();
                List<ItemBuilder.Show> list2 = impl2.episodes;
                HashMap<String, VodItem> hashMap2 = root2.byName;
                List list4 = EmptyList.INSTANCE;
                // A null episodes list means a single item; a non-null list, even an empty one,
                // takes the container branch.
                if (list2 == null) {
                    VodItem playlistItem2 = root2.primary;
                    VodItem categoryInfo2 = new VodItem(playlistItem2, ItemKind.ITEM);
                    categoryInfo2.setTitle(impl2.id);
                    // The description is the trimmed name of the first person, or the empty
                    // default when there is no list, no first entry, no name, or trimToNull gives
                    // null.
                    ArrayList<ItemBuilder.Person> list6 = (ArrayList) impl2.people;
                    if (list6 != null) {
                        ItemBuilder.Person genreinfo2 = CollectionsKt.firstOrNull(list6);
                        if (genreinfo2 != null) {
                            String name2 = genreinfo2.name;
                            if (name2 != null) {
                                String str4 = StringUtils.trimToNull(name2);
                                if (str4 != null) {
                                    str2 = str4;
                                }
                            }
                        }
                    }

                    categoryInfo2.description = str2;
                    ItemBuilder.applyDetails(categoryInfo2, impl2);
                    playlistItem2.children.add(categoryInfo2);
                    categoryInfo2.adult = impl2.flag;
                    String str5 = impl2.extra;
                    // extra names a group. byName supplies or creates a parentless container for
                    // it, and each genre label gets one child container of that group, matched by
                    // exact title, so a later object with the same extra and genre reuses it. For
                    // example, extra G with genres A and B passes the item to copyTree with G/A
                    // and with G/B, while the item itself stays under primary.
                    if (str5 != null) {
                        VodItem playlistItem1 = hashMap2.get(str5);
                        if (playlistItem1 == null) {
                            VodItem localVodItem2 = new VodItem(null, ItemKind.CONTAINER);
                            playlistItem1 = localVodItem2;
                            localVodItem2.setTitle(str5);
                            hashMap2.put(str5, playlistItem1);
                        }
                        VodItem localVodItem1 = playlistItem1;
                        List<ItemBuilder.Label> list7 = impl2.genres;
                        // A null genre list iterates the empty list, so the group is still created
                        // but gets no genre children.
                        for (Iterator<ItemBuilder.Label> iterator5 = (list7 != null)
                            ? list7.iterator()
                            : list4.iterator(); iterator5.hasNext();) {
                            ItemBuilder.Label label2 = iterator5.next();
                            CopyOnWriteArrayList<VodItem> arraylist1 = localVodItem1.children;
                            VodItem playlistItem3 = null;
                            Iterator<VodItem> iterator7 = arraylist1.iterator();
                            while (iterator7.hasNext()) {
                                VodItem object8 = iterator7.next();
                                if (Intrinsics.areEqual(object8.info.title, label2.value)) {
                                    playlistItem3 = object8;
                                    break;
                                }
                            }

                            VodItem item5 = playlistItem3;
                            if (item5 == null) {
                                VodItem localVodItem3 = new VodItem(localVodItem1, ItemKind.CONTAINER);
                                localVodItem3.setTitle(label2.value);
                                arraylist1.add(localVodItem3);
                                item5 = localVodItem3;
                            }

                            TreeUtils.copyTree(item5, categoryInfo2);
                        }

                    }

                } else {
                    // Entries with episode data become a container under secondary, holding one
                    // container per Show and one item per Season inside each.
                    VodItem playlistItem2 = root2.secondary;
                    VodItem categoryInfo1 = new VodItem(playlistItem2, ItemKind.CONTAINER);
                    categoryInfo1.setTitle(impl2.id);
                    ItemBuilder.applyDetails(categoryInfo1, impl2);
                    categoryInfo1.adult = impl2.flag;
                    playlistItem2.children.add(categoryInfo1);
                    Iterator<ItemBuilder.Show> iterator9 = list2.iterator();
                    while (iterator9.hasNext()) {
                        ItemBuilder.Show recinfo2 = iterator9.next();
                        VodItem seasonItem = new VodItem(categoryInfo1, ItemKind.CONTAINER);
                        // The season container's title joins a string resource with the Show id,
                        // and the same id becomes its seasonNumber.
                        seasonItem.setTitle(BaseApplication.appContext.getString(2131952378) + " " + recinfo2.id);
                        seasonItem.info.seasonNumber = recinfo2.id;
                        seasonItem.info.syncAliases();
                        String title1 = StringUtils.trimToNull(recinfo2.name);
                        EpgRecord recInfo4 = seasonItem.info;
                        String str6;
                        if (title1 != null) {
                            // episodeTitle puts the id before the resource text and appends the
                            // trimmed name only when trimToNull gives a value.
                            str6 = recinfo2.id + " " + BaseApplication.appContext.getString(2131952378) + "" + title1;
                        } else {
                            str6 = recinfo2.id + " " + BaseApplication.appContext.getString(2131952378);
                        }

                        recInfo4.episodeTitle = str6;
                        recInfo4.syncAliases();
                        // Details from the whole object are applied to every season container and
                        // episode, so they all share the same metadata and adult flag.
                        ItemBuilder.applyDetails(seasonItem, impl2);
                        seasonItem.adult = impl2.flag;
                        categoryInfo1.children.add(seasonItem);
                        List iterable1 = recinfo2.seasons;
                        // A Show without seasons still yields an empty season container.
                        if (iterable1 == null) {
                            iterable1 = list4;
                        }

                        Iterator<ItemBuilder.Season> localIterator = iterable1.iterator();
                        while (localIterator.hasNext()) {
                            ItemBuilder.Season localSeasoninfo = localIterator.next();
                            VodItem episodeItem = new VodItem(seasonItem, ItemKind.ITEM);

                            // Episodes take the parent container's title and differ only through
                            // season number, episode number and episode title.
                            episodeItem.setTitle(categoryInfo1.info.title);
                            EpgRecord episodeInfo = episodeItem.info;
                            episodeInfo.seasonNumber = recinfo2.id;
                            episodeInfo.syncAliases();
                            episodeInfo.episodeNumber = localSeasoninfo.number;
                            episodeInfo.syncAliases();
                            episodeInfo.episodeTitle = StringUtils.trimToNull(localSeasoninfo.title);
                            episodeInfo.syncAliases();

                            // Applies the same first-person rule as the single-item branch, using
                            // the Season's actors list.
                            ArrayList<ItemBuilder.Person> localObject6 = (ArrayList) localSeasoninfo.actors;
                            String str7 = "";
                            if (localObject6 != null) {
                                ItemBuilder.Person localObject61 = CollectionsKt.firstOrNull(localObject6);
                                if (localObject61 != null) {
                                    String str8 = localObject61.name;
                                    if (str8 != null) {
                                        String str9 = StringUtils.trimToNull(str8);
                                        if (str9 != null) {
                                            str7 = str9;
                                        }
                                    }
                                }
                            }
                            episodeItem.description = str7;

                            ItemBuilder.applyDetails(episodeItem, impl2);
                            episodeItem.adult = impl2.flag;
                            seasonItem.children.add(episodeItem);
                        }

                    }

                    // The container, not the individual episodes, goes into the genre groups,
                    // through the same byName lookup as the single-item branch.
                    String str7 = impl2.extra;
                    if (str7 != null) {
                        VodItem groupItem = hashMap2.get(str7);
                        if (groupItem == null) {
                            VodItem localObject3 = new VodItem(null, ItemKind.CONTAINER);
                            groupItem = localObject3;
                            localObject3.setTitle(str7);
                            hashMap2.put(str7, groupItem);
                        }
                        VodItem localVodItem4 = groupItem;
                        List<ItemBuilder.Label> list10 = impl2.genres;
                        for (Iterator<ItemBuilder.Label> iterator6 = (list10 != null) ? list10
                            .iterator() : list4.iterator(); iterator6.hasNext();) {
                            ItemBuilder.Label label4 = iterator6.next();
                            CopyOnWriteArrayList<VodItem> arraylist2 = localVodItem4.children;
                            VodItem localObject8 = null;
                            Iterator<VodItem> iterator8 = arraylist2.iterator();
                            while (iterator8.hasNext()) {
                                VodItem object7 = iterator8.next();
                                if (Intrinsics.areEqual(object7.info.title, label4.value)) {
                                    localObject8 = object7;
                                    break;
                                }
                            }

                            VodItem item7 = localObject8;
                            if (item7 == null) {
                                VodItem localVodItem5 = new VodItem(localVodItem4, ItemKind.CONTAINER);
                                localVodItem5.setTitle(label4.value);
                                arraylist2.add(localVodItem5);
                                item7 = localVodItem5;
                            }
                            TreeUtils.copyTree(item7, categoryInfo1);
                        }

                    }

                }
                p00 = Unit.INSTANCE;
                break;
            }
            default : {
                // Any mode other than 0 reads one object into a new Show through callback code 11
                // and returns it without touching the tree.
                ItemBuilder.Show impl = new ItemBuilder.Show();
                JsonReader jsonreader = this.reader;
                ItemBuilder root = this.root;
                JsonUtils.readObject(jsonreader, new CategoryLoadTask(impl, jsonreader, root, 11));
                p00 = impl;
                break;
            }
        }
        return p00;
    }
}
