/*
 * Filters EPG records during a programme search. Each invoke scores one EpgRecord against the
 * keyword list and returns 1 or 2 as a boxed Integer. Matching records are collected in the shared
 * CopyOnWriteArrayList. When SearchUtils.filterSeq no longer equals the generation captured at
 * construction, the record is not examined and 2 is returned.
 */
package app.channel.actions;

import app.epg.model.TvProgram;
import app.playlist2.SearchResultHandler;
import epg2.EpgRecord;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultFilter implements Function1 {
    public final int generation;
    public final List keywords;
    public final Function1 predicate;
    public final CopyOnWriteArrayList output;

    public ResultFilter(int i, List list, SearchResultHandler searchResultHandler, CopyOnWriteArrayList copyOnWriteArrayList) {
        this.generation = i;
        this.keywords = list;
        this.predicate = searchResultHandler;
        this.output = copyOnWriteArrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        EpgRecord epgRecord = (EpgRecord) obj;
        AtomicInteger atomicInteger = SearchUtils.filterSeq;
        int result = 2;

        if (this.generation == atomicInteger.get()) {
            int max = Math.max(SearchUtils.matchScore(epgRecord.title, this.keywords), SearchUtils.matchScore(epgRecord.episodeTitle, this.keywords));
            // A whole-word hit in the title or episode title (score 1) goes to the predicate, and
            // its answer decides between 1 and 2. A part-word hit (score 2) is added directly. No
            // hit (score 0) is added only when genres, actors, writers or tags match. The last two
            // paths both return 1.
            if (max != 1) {
                if (max != 2) {
                    List list = this.keywords;
                    boolean bool = SearchUtils.matchesKeywords(list, epgRecord);

                    if (bool) {
                        this.output.add(new TvProgram(epgRecord));

                    }
                } else {

                    this.output.add(new TvProgram(epgRecord));
                }
                result = 1;
            } else {
                Boolean bool2 = (Boolean) this.predicate.invoke(new TvProgram(epgRecord));
                if (bool2) {
                    result = 1;
                }
            }
        }


        return result;
    }
}
