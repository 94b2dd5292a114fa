package app.tasks;

import app.loader.BlockList;
import app.util.PackReader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 4: reads one cached entry (its key) and keeps it in the list unless the block list has
 * it (SettingsTask kind 15, one call per item of the cached array).
 */
public final class EntryReader implements Function0 {
    public final PackReader reader;
    public final List entries;
    public final BlockList blockList;
    public final int kind;

    public EntryReader(PackReader reader, List entries, BlockList blockList, int kind) {
        this.reader = reader;
        this.entries = entries;
        this.blockList = blockList;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        String key = this.reader.readString();
        if (key != null && !this.blockList.contains(key)) {
            this.entries.add(key);
        }
        return Unit.INSTANCE;
    }
}
