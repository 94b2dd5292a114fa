package app.epg;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.nio.MappedByteBuffer;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

// left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
/*
import app.analytics.EventCollector;
*/
import app.cast.Analytics;
import app.collections.Empty;
// left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
/*
import app.concurrent.DirectExecutor;
*/
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
// left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
/*
import app.drag.DragHelper;
import app.editor.EditDialog;
import app.events.Flags;
import app.events.ListenerGroup;
import app.fonts.FontEntry;
import app.futures.ResultFuture;
import app.graphics.FontFiles;
import app.graphics.TypefaceFactory;
import app.popup.PopupHelper;
import app.sink.Sink;
import app.source.Loader;
import app.source.Period;
*/
import app.tasks.DataFileStore;
import app.tasks.InputHandler;
import app.tasks.ListReader;
import app.tasks.NameSet;
// left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
/*
import app.trace.TraceHelper;
import app.ui.Navigator;
*/
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ScrollingTextView;

/**
 * Runs one of several unrelated jobs, chosen by kind. The target must have the type that the
 * kind's branch casts it to, or run() throws ClassCastException. Any kind outside 0 to 17 takes
 * the default branch, which ends the process.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        BaseApplication fallback = null;
        switch (this.kind) {
            // Exceptions are caught and reported rather than escaping, so one failing run does not
            // cancel a repeating ScheduledThreadPoolExecutor schedule. Errors still propagate.
            case 0: {
                Runnable runnable = (Runnable) this.target;
                try {
                    try {
                        // Lets the InterruptedException handler below compile.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        BaseApplication baseApplication = BaseApplication.instance;
                        // The wrapped runnable runs only while initialized is false; otherwise
                        // this run does nothing.
                        if (!(baseApplication != null ? baseApplication : fallback).initialized) {
                            runnable.run();
                        }
                    } catch (InterruptedException unused) {
                    }
                } catch (Exception e) {
                    Analytics.reportError(e);
                }
                return;
            }
            case 1: {
                MediaTree mediaTree = (MediaTree) this.target;
                // Paths read from the first file are appended, and entries already in pinnedPaths
                // are kept.
                AbstractCollection pinnedPaths = mediaTree.pinnedPaths;
                ArrayList list = new ArrayList<>();
                DataFileStore.loadData("f_vodhid", new ListReader(0, list));
                pinnedPaths.addAll(list);
                Ref.ObjectRef importState = new Ref.ObjectRef();
                DataFileStore.loadData("f_vodfav", new InputHandler(importState, 0));
                NameSet nameSet = (NameSet) importState.element;
                // When the second file yields no NameSet, hiddenGroups gets the names of an empty
                // one instead of null.
                mediaTree.hiddenGroups = (nameSet == null ? new NameSet(Empty.LIST) : nameSet).names;
                mediaTree.favorites = mediaTree.hiddenGroups;
                mediaTree.names = mediaTree.hiddenGroups;
                mediaTree.selectedIds = mediaTree.hiddenGroups;
                return;
            }
            // left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
            /*
            case 2: {
                Loader loader = (Loader) this.target;
                // The listener is told only while the loader is not released.
                if (!loader.released) {
                    Period.Listener listener = loader.listener;
                    // A null listener fails right here with NullPointerException.
                    listener.getClass();
                    listener.onLoaderReleased(loader);
                }
                return;
            }
            */
            // left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
            /*
            case 4: {
                Sink dynamicSink = (Sink) this.target;
                // finished is set before flush, so flush already sees the sink as finished.
                dynamicSink.finished = true;
                dynamicSink.flush();
                return;
            }
            */
            case 6: {
                ScrollingTextView view = (ScrollingTextView) this.target;
                // Cleared before scheduleScroll, so the flag is already false when that call runs.
                view.scrollPending = false;
                view.scheduleScroll();
                return;
            }
            case 8: {
                androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) this.target;
                // ON_PAUSE is sent first, so a run that meets both conditions sends pause and then
                // stop.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            }
            // left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
            /*
            case 9:
                ((Navigator.Step) this.target).finish();
                return;
            */
            case 10:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            // left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
            /*
            case 11:
                ((PopupHelper) this.target).update(false);
                return;
            */
            // left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
            /*
            case 12: {
                ListenerGroup listenerGroup = ((EventCollector) this.target).listeners;
                CopyOnWriteArraySet holders = listenerGroup.holders;
                // CopyOnWriteArraySet iterates over a snapshot. Holders added during the loop are
                // not visited, and the clear below cannot disturb the iteration.
                for (ListenerGroup.Holder holder : (CopyOnWriteArraySet<ListenerGroup.Holder>) holders) {
                    // Each holder is marked released before its pending finish event is sent.
                    holder.released = true;
                    if (holder.pending) {
                        Flags flags = holder.flagsBuilder.build();
                        Object listener = holder.listener;
                        listenerGroup.finishedEvent.onFinished(listener, flags);
                    }
                }
                holders.clear();
                // The group is marked released only after every pending holder has had its finish
                // event.
                listenerGroup.released = true;
                return;
            }
            */
            case 13: {
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) this.target);
                return;
            }
            // left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
            /*
            case 14:
                ((ResultFuture) this.target).complete(null);
                return;
            */
            case 15: {
                Function0 callback = (Function0) this.target;
                try {
                    // Lets the InterruptedException handler below compile.
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    callback.invoke();
                } catch (InterruptedException unused) {
                } catch (Exception e) {
                    Lazy handler = AppGlobals.mainHandler;
                    AppGlobals.logError(e, null);
                }
                return;
            }
            // left out: ExoPlayer/AndroidX code merged by R8, unreachable from the app (README)
            /*
            case 17:
                ((EditDialog) this.target).refresh(true);
                return;
            */
            default: {
                // Stops the executor, then terminates the whole process.
                ExecutorService executor = (ExecutorService) this.target;
                // A null target skips the shutdown and goes straight to the pause and the kill.
                if (executor != null) {
                    executor.shutdown();
                    try {
                        // Running tasks get at most 2 seconds and are then interrupted. With the
                        // 500 ms pause below, the kill comes at most about 2.5 seconds after this
                        // point.
                        if (!executor.awaitTermination(2L, TimeUnit.SECONDS)) {
                            Lazy handler = AppGlobals.mainHandler;
                            executor.shutdownNow();
                        }
                        Unit unit = Unit.INSTANCE;
                    } catch (InterruptedException e) {
                        executor.shutdownNow();
                    }
                }
                try {
                    // An interrupt here is ignored, so the process is still killed.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                }
                Lazy handler = AppGlobals.mainHandler;
                android.os.Process.killProcess(android.os.Process.myPid());
                // This is reached only if killProcess did not end the process. The throw after it
                // keeps the branch from completing normally.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
        }
    }
}
