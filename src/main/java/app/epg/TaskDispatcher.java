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

import app.analytics.EventCollector;
import app.cast.Analytics;
import app.collections.Empty;
import app.concurrent.DirectExecutor;
import app.core.Lazy;
import app.core.Unit;
import app.drag.DragHelper;
import app.editor.EditDialog;
import app.events.Flags;
import app.events.ListenerGroup;
import app.fonts.FontEntry;
import app.func.Callback;
import app.futures.ResultFuture;
import app.graphics.FontFiles;
import app.graphics.TypefaceFactory;
import app.lang.ImportState;
import app.popup.PopupHelper;
import app.sink.Sink;
import app.source.Loader;
import app.source.Period;
import app.tasks.DataFileStore;
import app.tasks.InputHandler;
import app.tasks.ListReader;
import app.tasks.NameSet;
import app.trace.TraceHelper;
import app.ui.Navigator;
import app.util.AppGlobals;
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
                ImportState importState = new ImportState();
                DataFileStore.loadData("f_vodfav", new InputHandler(importState, 0));
                NameSet nameSet = (NameSet) importState.result;
                // When the second file yields no NameSet, hiddenGroups gets the names of an empty
                // one instead of null.
                mediaTree.hiddenGroups = (nameSet == null ? new NameSet(Empty.LIST) : nameSet).names;
                return;
            }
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
            case 3:
                ((DashMediaSource) this.target).y(false);
                return;
            case 4: {
                Sink dynamicSink = (Sink) this.target;
                // finished is set before flush, so flush already sees the sink as finished.
                dynamicSink.finished = true;
                dynamicSink.flush();
                return;
            }
            case 5:
                com.google.android.exoplayer2.source.rtsp.f_2.d((com.google.android.exoplayer2.source.rtsp.f_2) this.target);
                return;
            case 6: {
                ScrollingTextView view = (ScrollingTextView) this.target;
                // Cleared before scheduleScroll, so the flag is already false when that call runs.
                view.scrollPending = false;
                view.scheduleScroll();
                return;
            }
            case 7: {
                androidx.emoji2.text.l_2.b_2 fontLoader = (androidx.emoji2.text.l_2.b_2) this.target;
                Object lock = fontLoader.d;
                // If h is null on entry, nothing is fetched and no callback fires.
                synchronized (lock) {
                    if (fontLoader.h == null) {
                        return;
                    }
                }
                try {
                    FontEntry fontEntry = fontLoader.d();
                    int result = fontEntry.resultCode;
                    if (result == 2) {
                        Object retryLock = fontLoader.d;
                        synchronized (retryLock) {
                        }
                    }
                    // Any result other than 0, including 2, goes to the error path below, with the
                    // code in the message.
                    if (result != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                    }
                    androidx.emoji2.text.m_2 repo;
                    try {
                        int marker = TraceHelper.marker;
                        // Two nested sections open here. Each exit path closes exactly the ones it
                        // opened, because Trace.endSection must pair with a beginSection on the
                        // same thread.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.l_2.a_2 helper = fontLoader.c;
                        Context context = fontLoader.a;
                        helper.getClass();
                        FontEntry[] fonts = {fontEntry};
                        Typeface typeface = TypefaceFactory.impl.createTypeface(context, fonts, 0);
                        MappedByteBuffer buffer = FontFiles.mapFile(fontLoader.a, fontEntry.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new androidx.emoji2.text.m_2(typeface, androidx.emoji2.text.i_2.b(buffer));
                        } catch (Throwable th) {
                            int innerMarker = TraceHelper.marker;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        int marker = TraceHelper.marker;
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // h is read again under the lock, so the repo is delivered only if a callback
                    // is still set after the fetch.
                    synchronized (fontLoader.d) {
                        androidx.emoji2.text.f_2.i_2 callback = fontLoader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    // b() is called on both the success path and the failure path.
                    fontLoader.b();
                } catch (Throwable error) {
                    synchronized (fontLoader.d) {
                        androidx.emoji2.text.f_2.i_2 callback = fontLoader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    fontLoader.b();
                }
                return;
            }
            case 8: {
                androidx.lifecycle.r_2 owner = (androidx.lifecycle.r_2) this.target;
                int counter = owner.k;
                androidx.lifecycle.l_2 registry = owner.o;
                // ON_PAUSE is sent first, so a run that meets both conditions sends pause and then
                // stop.
                if (counter == 0) {
                    owner.l = true;
                    registry.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.j == 0 && owner.l) {
                    registry.e(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.m = true;
                }
                return;
            }
            case 9:
                ((Navigator.Step) this.target).finish();
                return;
            case 10:
                ((Toolbar) this.target).p();
                return;
            case 11:
                ((PopupHelper) this.target).update(false);
                return;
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
            case 13: {
                DirectExecutor executor = new DirectExecutor();
                androidx.profileinstaller.c_2.c_3 diagnostics = androidx.profileinstaller.c_2.a;
                androidx.profileinstaller.c_2.b((Context) this.target, executor, diagnostics, false);
                return;
            }
            case 14:
                ((ResultFuture) this.target).complete(null);
                return;
            case 15: {
                Callback callback = (Callback) this.target;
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
            case 16: {
                SideSheetBehavior.c_2 settleRunnable = (SideSheetBehavior.c_2) this.target;
                // b is cleared before the settle check, whichever branch follows.
                settleRunnable.b = false;
                SideSheetBehavior behavior = settleRunnable.this$0;
                DragHelper dragHelper = behavior.i;
                if (dragHelper != null && dragHelper.settle()) {
                    settleRunnable.a(settleRunnable.a);
                } else if (behavior.h == 2) {
                    behavior.s(settleRunnable.a);
                }
                return;
            }
            case 17:
                ((EditDialog) this.target).refresh(true);
                return;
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
