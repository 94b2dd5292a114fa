/*
 * Reads a whole M3U playlist into a video root and a series root by passing each line, in order,
 * to one VodLineHandler. The reader is closed whether the loop ends or throws, and an exception is
 * rethrown after closing. Only roots that received children are returned, video root first, so an
 * empty playlist gives an empty list.
 */
package app.playlist3;

import app.epg.model.ItemKind;
import app.extras.M3uTags;
import app.extras.TitleParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import kotlin.io.TextStreamsKt;

public final class VodListParser {

  public static ArrayList parse(final BufferedReader bufferedReader) {
    VodItem vodItem = new VodItem(null, ItemKind.Group);
    vodItem.setTitle(TreeUtils.vodVideoLabel());
    // fixedOrder sets each root's rank in getTypeRank.
    vodItem.fixedOrder = 559;
    VodItem vodItem2 = new VodItem(null, ItemKind.Group);
    vodItem2.setTitle(TreeUtils.vodSeriesLabel());
    vodItem2.fixedOrder = 817;
    VodItem vodItem3 = vodItem;
    VodItem vodItem4 = vodItem2;
    VodLineHandler vodLineHandler =
            new VodLineHandler(
                    new M3uTags(),
                    new EnumMap<>(M3uTags.M3uTag.class),
                    vodItem3,
                    vodItem4,
                    new ArrayList<>(),
                    new TitleParser());
    try {
      // constrainOnce lets the line sequence be iterated a single time only.
      Iterator it2 = SequencesKt.constrainOnce(TextStreamsKt.lineSequence(bufferedReader)).iterator();
      while (it2.hasNext()) {
        vodLineHandler.invoke(it2.next());
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(bufferedReader, e);
      }
    }
    CloseableKt.closeFinally(bufferedReader, null);

    Iterable iterable = CollectionsKt.arrayListOf(new VodItem[]{vodItem3, vodItem4});
    ArrayList arrayList = new ArrayList();
    Iterator it3 = iterable.iterator();
    while (it3.hasNext()) {
      Object next = it3.next();
      if (!(((VodItem) next).children.isEmpty())) {
        arrayList.add(next);
      }
    }
    return arrayList;
  }
}
