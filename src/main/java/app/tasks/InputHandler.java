/*
 * Runs one of several small callbacks over a shared ValueHolder, picked by kind: reading a JSON
 * string list into a NameSet, matching text against the held string, parsing account or server
 * JSON into the holder, and restoring the guide to the last watched channel. Every invoke first
 * copies the holder's ref element into its value, so a change made through the shared ref is seen.
 * Cases that create a new value write it back to the ref in the same way.
 */
package app.tasks;

import app.activity.ActivityEvent;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.collections.EmptyItemSet;
import app.core.AppGlobals;
import app.util.JsonFieldReader;
import app.util.JsonHelper;
import app.epg.ChannelIndex;
import app.epg.EpgData;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.guide2.EpgState;
import app.guide2.GuidePresenter;
import app.media.MiscUtils;
import app.playlist2.AccountInfo;
import app.playlist2.ServerInfoParser;
import app.playlist2.UserInfoReader;
import app.refs.ValueHolder;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.text.TextSearch;
import app.upnp.StringUtils;

import java.io.Reader;
import java.util.List;
import java.util.Map;

import android.util.JsonReader;

public final class InputHandler implements Function1
{
    /**
     * Selects the branch in invoke; 0 to 3 have their own cases, and any other value takes the
     * guide-restore default, which needs an ActivityEvent argument.
     */
    public final int kind;
    /**
     * Shared with the parsers built in kinds 1 and 2, which are handed this holder while they
     * read.
     */
    public final ValueHolder target;
    
    /** For callers that share a Kotlin ObjectRef: value is read from and written back to it. */
    public InputHandler(final kotlin.jvm.internal.Ref.ObjectRef ref, final int kind) {
        this(new ValueHolder(ref), kind);
    }

    public InputHandler(final ValueHolder target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final ValueHolder importState = this.target;
        importState.value = importState.ref.element;
        switch (this.kind) {
            default: {
                final ActivityEvent event = (ActivityEvent)o;
                // Only an event whose state is 1 triggers the restore; any other state just
                // returns Unit.
                if (event.state == 1) {
                    // The last-watched record is read once, and its data map supplies both the
                    // channel id and the category id; a missing record or map leaves both ids
                    // null.
                    final CacheRecord record = DbCache.get(CacheRequest.LastWatched, null);
                    final ChannelIndex channels = EpgData.channels;
                    Map<String, String> values;
                    String channelId;
                    if (record != null && (values = record.data) != null) {
                        channelId = values.get("channel");
                    }
                    else {
                        channelId = null;
                    }
                    final Channel channel = ChannelIndex.findChannel(channels, channelId);
                    Map<String, String> values2;
                    String categoryId;
                    if (record != null && (values2 = record.data) != null) {
                        categoryId = values2.get("category");
                    }
                    else {
                        categoryId = null;
                    }
                    // The group falls back in order: the cached category, then the channel's own
                    // group, and further below the presenter state's current group with its
                    // current channel; when none exists nothing is opened.
                    ChannelGroup group = ChannelIndex.findGroup(channels, categoryId, null, 2);
                    if (group == null) {
                        if (channel != null) {
                            group = channel.group;
                        }
                        else {
                            group = null;
                        }
                    }
                    final GuidePresenter presenter = (GuidePresenter)importState.value;
                    if (presenter != null) {
                        // selection is nulled first and lastChannel then copies it, so both end up
                        // null.
                        presenter.selection = null;
                        presenter.lastChannel = presenter.selection;
                        // align the guide window to the current half-hour slot
                        final long slot = (System.currentTimeMillis() + AppGlobals.timeOffset) / StringUtils.minutesToMillis(30);
                        // Example: if now plus the offset is 100 minutes in millis, slot is 3 and
                        // start is 90 minutes, the start of the current half-hour.
                        final long start = StringUtils.minutesToMillis(30) * slot;
                        final EpgState state = presenter.state;
                        state.startTime = start;
                        // The end is aligned from a second clock read and set 360 minutes, six
                        // hours, past that slot start.
                        final long slot2 = (System.currentTimeMillis() + AppGlobals.timeOffset) / StringUtils.minutesToMillis(30);
                        final long start2 = StringUtils.minutesToMillis(30) * slot2;
                        state.endTime = StringUtils.minutesToMillis(360) + start2;
                        // The presenter is refreshed with the new window before any group is
                        // opened.
                        presenter.refresh();
                        if (group != null) {
                            presenter.open(group, channel);
                        }
                        else {
                            final ChannelGroup current = state.group;
                            if (current != null) {
                                presenter.open(current, state.channel);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final JsonFieldReader jsonFieldReader = (JsonFieldReader)o;
                // The reader's current value is skipped, so the string list is read from the value
                // that follows it.
                jsonFieldReader.reader.skipValue();
                final List b = jsonFieldReader.readStringList();
                // toSet keeps the first occurrence of each name in list order, and a null list
                // gives the empty set; the new NameSet is also written to the ref so holders of
                // the ref see it.
                importState.value = new NameSet(b != null ? CollectionsKt.toSet(b) : EmptyItemSet.INSTANCE);
                importState.ref.element = importState.value;
                return Unit.INSTANCE;
            }
            case 3: {
                // Returns the Boolean from TextSearch.matches, with the held string as first
                // argument and the input as second.
                return TextSearch.matches((String)importState.value, (String)o, false);
            }
            case 2: {
                final Reader reader = (Reader)o;
                // A fresh Details object replaces any earlier value in both holder and ref before
                // parsing, so nothing from a previous read carries over.
                importState.value = new AccountInfo.Details();
                importState.ref.element = importState.value;
                final JsonReader jsonReader = JsonHelper.newReader(reader);
                try {
                    JsonHelper.readObject(jsonReader, new UserInfoReader(jsonReader, importState));
                }
                catch (final Throwable e) {
                    try {
                        throw e;
                    }
                    finally {
                        MiscUtils.closeSafely(jsonReader, e);
                    }
                }
                MiscUtils.closeSafely(jsonReader, null);
                return Unit.INSTANCE;
            }
            case 1: {
                final Reader reader2 = (Reader)o;
                final JsonReader jsonReader2 = JsonHelper.newReader(reader2);
                try {
                    // Unlike kind 2, the holder is not reset first; the parser works on whatever
                    // value the holder already has.
                    JsonHelper.readObject(jsonReader2, new ServerInfoParser(jsonReader2, importState));
                }
                catch (final Throwable e) {
                    try {
                        throw e;
                    }
                    finally {
                        MiscUtils.closeSafely(jsonReader2, e);
                    }
                }
                MiscUtils.closeSafely(jsonReader2, null);
                return Unit.INSTANCE;
            }
        }
    }
}
