/*
 * Runs one of several menu actions against the MenuContext it was built with, choosing the action
 * by the kind number fixed at construction. It returns Unit, so it can be passed wherever a Kotlin
 * Function0 is expected. Most kinds forward to a dialog, a scheduled ActivityTask or the context's
 * optional callback. Kind 4 is a full reset: it clears stored settings and changed flags and
 * empties the cache directory. It then finishes the current task and relaunches MainActivity,
 * handing the dispatcher's executor over to AppState.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.core.AppGlobals;
import app.core.CacheMap;
import app.epg.ActivityTask;
import app.epg.Dispatcher;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.io.FileWalker;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.menu.UserEpgMenu;
import app.menu.VodListDialogs;
import app.storage.Flag;
import app.util.FileIterator;
import kotlin.Unit;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

public final class ActionTask implements Function0 {
    /**
     * Selects the branch in invoke(); values outside 0 to 6 fall to the default branch, which runs
     * the context callback just as kinds 3 and 5 do.
     */
    public final int kind;
    public final MenuContext target;

    public ActionTask(MenuContext menuContext, int kind) {
        this.kind = kind;
        this.target = menuContext;
    }

    @Override // app.functional.Callback
    public final Object invoke() {
        Unit unit;
        MenuContext menuContext = this.target;
        switch (this.kind) {
            case 0:
                Activity activity = menuContext.activity;
                Dispatcher.scheduleDefault(new ActivityTask(activity, 7));
                unit = Unit.INSTANCE;
                break;
            // Kinds 1 and 2 take the same path and both open the user EPG dialog for this context.
            case 1:
                UserEpgMenu.showUserEpgDialog(menuContext);
                unit = Unit.INSTANCE;
                break;
            case 2:
                UserEpgMenu.showUserEpgDialog(menuContext);
                unit = Unit.INSTANCE;
                break;
            case 3:
                Function0<Unit> callback = menuContext.callback;
                // The callback is optional; with none set, this kind does nothing and still
                // returns Unit.
                if (callback != null) {
                    callback.invoke();
                }
                unit = Unit.INSTANCE;
                break;
            case 4:
                Settings2.prefsWriter.getClass();
                Settings2[] settingsValues = Settings2.values();
                ArrayList resettable = new ArrayList();
                // Collects every setting that currently holds a stored string, skipping InstallId,
                // so InstallId is never reset by this branch.
                for (Settings2 setting : settingsValues) {
                    if (setting != Settings2.InstallId && setting.getString(false) != null) {
                        resettable.add(setting);
                    }
                }
                if (!resettable.isEmpty()) {
                    Iterable iterable = resettable;
                    // Sizes the map from the number of settings found, with a floor of 16 entries,
                    // before filling it.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    for (Object item : iterable) {
                        // Each collected setting maps to null, and the whole map goes to
                        // PrefsWriter.putAll in one call rather than one write per setting.
                        linkedHashMap.put((Settings2) item, null);
                    }
                    Settings2.PrefsWriter.putAll(linkedHashMap, false);
                }
                CacheMap<String, Flag> registry = Flag.registry;
                Iterable listFiltered = Flag.FlagRegistry.listFiltered(null);
                ArrayList changedFlags = new ArrayList();
                Iterator iterator = listFiltered.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Collects only non-secure flags whose value differs from their fallback;
                    // Intrinsics.areEqual treats two nulls as equal, so a flag with a null value
                    // and a null fallback is left alone.
                    if (!((Flag) next).secure && !Intrinsics.areEqual(((Flag) next).getValue(), ((Flag) next).getFallback())) {
                        changedFlags.add(next);
                    }
                }
                if (!changedFlags.isEmpty()) {
                    Iterator flagIterator = changedFlags.iterator();
                    while (flagIterator.hasNext()) {
                        ((Flag) flagIterator.next()).set(null);
                    }
                }
                resettable.isEmpty();
                BaseApplication baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    baseApplication = null;
                }
                // listFiles() returns null when the cache directory is missing or cannot be read,
                // and in that case the whole deletion step is skipped.
                File[] listFiles = baseApplication.getCacheDir().listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    int index = 0;
                    while (index < length) {
                        File file = listFiles[index];
                        FileWalker fileWalker = new FileWalker(file);
                        FileIterator fileIterator = fileWalker.new DirectoryIterator();
                        boolean allDeleted = true;
                        while (fileIterator.hasNext()) {
                            File child = (File) fileIterator.next();
                            // delete() is evaluated before allDeleted is tested, so every entry
                            // the walker yields gets a delete attempt even after an earlier one
                            // failed; an entry that no longer exists counts as deleted.
                            if ((child.delete() || !child.exists()) && allDeleted) {
                                continue;
                            }
                            allDeleted = false;
                        }
                        index++;
                    }
                }
                Activity taskActivity = menuContext.activity;
                // The current task is finished first, and MainActivity is then started from this
                // same activity with the launch flags set below.
                taskActivity.finishAndRemoveTask();
                BaseApplication application = BaseApplication.instance;
                if (application == null) {
                    application = null;
                }
                application.initialized = true;
                // The executor is taken out of Dispatcher and the static field cleared before the
                // restart; the saved reference is then passed to AppState.startWorker.
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = Dispatcher.executor;
                Dispatcher.executor = null;
                androidx.lifecycle.MutableLiveData loadingState = AppState.loadingState;
                Lazy lazyState = AppGlobals.mainHandler;
                Intent intent = new Intent(taskActivity, MainActivity.class);
                intent.addFlags(335544320);
                taskActivity.startActivity(intent);
                AppState.startWorker(scheduledThreadPoolExecutor);
                unit = Unit.INSTANCE;
                break;
            case 5:
                Function0<Unit> pendingCallback = menuContext.callback;
                if (pendingCallback != null) {
                    pendingCallback.invoke();
                }
                unit = Unit.INSTANCE;
                break;
            case 6:
                // Kind 6 opens the VOD list for the same context.
                VodListDialogs.showVodList(menuContext);
                unit = Unit.INSTANCE;
                break;
            default:
                Function0<Unit> defaultCallback = menuContext.callback;
                if (defaultCallback != null) {
                    defaultCallback.invoke();
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
