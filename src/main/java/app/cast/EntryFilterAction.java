/*
 * Serves as a one-argument Kotlin callback with two behaviours, chosen by which constructor built
 * it: mode 0 handles the HTTP response of an update check, and any other mode tests one channel
 * during a search. The four generic fields are cast back in invoke to the types that constructor
 * took. In mode 0 a newer build leads to a second asynchronous fetch handled by ActionTask. In
 * mode 1 matching channels go into a shared concurrent set and are passed to the handler.
 */
package app.cast;

import android.content.Context;

import app.channel.actions.SearchUtils;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.http.WebFetcher;
import app.menu.PrefKeys;
import okhttp3.Response;
import app.programs.ProgramLookup;
import app.programs.Programs;
import app.search.ChannelMatchCallback;
import app.storage.Flag;
import app.upnp.StringUtils;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EntryFilterAction implements Function1 {
    /**
     * 0 selects the update-response branch of invoke; any other value selects the channel-filter
     * branch.
     */
    public final int mode;
    /**
     * In mode 0 this is the build number compared with the fetched one; in mode 1 it is the
     * loadSeq value the result must still match.
     */
    public final int level;
    public final Object target;
    public final Object argument;
    public final Object handler;

    /**
     * Mode 0: target is the checker, and argument and handler are passed on to ActionTask.
     */
    public EntryFilterAction(int level, UpdateChecker target, String argument, UpdateChecker.Installer handler) {
        mode = 0;
        this.level = level;
        this.target = target;
        this.argument = argument;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object object) {
        Object handler = this.handler;
        Object argument = this.argument;
        TvProgram program = null;
        int level = this.level;
        Object target = this.target;
        switch (mode) {
            case 0: {
                Response result = (Response) object;
                // An unsuccessful response does nothing and returns Unit, leaving the needUpdate
                // flag as it was.
                if (result.isSuccessful()) {
                    okhttp3.ResponseBody body = result.body();
                    if (body == null) {
                        return Unit.INSTANCE;
                    }
                    String text;
                    try {
                        // A blank body becomes null here and ends the check.
                        text = StringUtils.trimToNull(body.string());
                    } catch (java.io.IOException e) {
                        throw sneakyThrow(e);
                    }
                    if (text == null) {
                        return Unit.INSTANCE;
                    }
                    // A null from sourceFactory means the text was not usable version info.
                    UpdateChecker.VersionInfo info = (UpdateChecker.VersionInfo) UpdateChecker.sourceFactory.invoke(text);
                    if (info == null) {
                        return Unit.INSTANCE;
                    }
                    Lazy lazy = AppGlobals.mainHandler;
                    UpdateChecker checker = (UpdateChecker) target;
                    // A newer build than the current one is available
                    if (info.buildNumber > level) {
                        Function1 formatter = UpdateChecker.changelogFormatter;
                        String link;
                        if (formatter != null) {
                            link = (String) formatter.invoke(info);
                        } else {
                            link = null;
                        }
                        // With no formatter, or a null link from it, nothing is fetched and the
                        // flag is not set.
                        if (link == null) {
                            return Unit.INSTANCE;
                        }
                        if (info.mandatory) {
                            // A mandatory update is flagged before the changelog fetch starts, so
                            // the flag holds even if that fetch fails.
                            PrefKeys.needUpdate.set("on");
                        }
                        WebFetcher fetcher = WebFetcher.instance;
                        WebFetcher.fetchAsync(link, new ActionTask(info, checker, (String) argument, link, (UpdateChecker.Installer) handler), null, 22);
                    } else {
                        // For the same or an older build, only a forced check shows a message to
                        // the user.
                        if (checker.forced) {
                            UiUtils ui = UiUtils.INSTANCE;
                            Context context = BaseApplication.instance;
                            String message = (context == null ? null : context).getString(2131952338);
                            UiUtils.showMessageSafely(checker.activity, message, null);
                        }
                        Flag flag = PrefKeys.needUpdate;
                        // A needUpdate flag still on from an earlier check is cleared once no
                        // newer build exists.
                        if (Intrinsics.areEqual(flag.getValue(), "on")) {
                            flag.set(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Channel channel = (Channel) object;
                ConcurrentSkipListSet set = (ConcurrentSkipListSet) target;
                boolean contains = set.contains(channel);
                // Status 1 covers channels already in the set, an adult current program and a
                // title that does not match; status 2 is set only below.
                int status = 1;
                if (!contains) {
                    // A changed loadSeq means a newer search has begun, so this channel gets
                    // status 2 without any lookup.
                    if (level == SearchUtils.loadSeq.get()) {
                        TvProgram current = ProgramLookup.findProgram(Programs.INSTANCE, channel, false, 0L, 6);
                        // An adult program leaves program null, so the channel can never match.
                        if (!current.isAdult()) {
                            program = current;
                        }
                        if (program != null && SearchUtils.startsWithAny(program.getTitle(), (List) argument)) {
                            // The channel is added before the handler runs, so a repeat call with
                            // it returns 1 at once.
                            set.add(channel);
                            // A false reply from the handler also gives status 2, though the
                            // channel stays in the set.
                            if (!(Boolean) ((Function1) handler).invoke(channel)) {
                                status = 2;
                            }
                        }
                    } else {
                        status = 2;
                    }
                }
                return status;
            }
        }
    }

    public EntryFilterAction(ConcurrentSkipListSet target, int level, List argument, ChannelMatchCallback handler) {
        mode = 1;
        this.target = target;
        this.level = level;
        this.argument = argument;
        this.handler = handler;
    }

    /** Mode 1 for the search dialog, whose result handler takes each matching channel. */
    public EntryFilterAction(ConcurrentSkipListSet target, int level, List argument, app.playlist2.SearchResultHandler handler) {
        mode = 1;
        this.target = target;
        this.level = level;
        this.argument = argument;
        this.handler = handler;
    }

    /** Rethrows a checked exception of the MessagePack/HTTP library without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
