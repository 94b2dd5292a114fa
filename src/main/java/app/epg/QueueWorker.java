package app.epg;

// left out: ExoPlayer/media-session event dispatch code merged by R8, unreachable from the app (README)
/*
import app.content.ContentKind;
*/
import app.core.AppGlobals;
// left out: ExoPlayer/media-session event dispatch code merged by R8, unreachable from the app (README)
/*
import app.events.EventInfo;
*/
import kotlin.jvm.functions.Function1;
// left out: ExoPlayer/media-session event dispatch code merged by R8, unreachable from the app (README)
/*
import app.media.MediaEvent;
import app.session.SessionController;
*/

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mode 0 drains one queue for Dispatcher.forEachUntil; any other mode dispatches a media event to
 * the handle's session controller.
 */
public final class QueueWorker implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public QueueWorker(Object firstValue, Object secondValue, Object thirdValue, int mode) {
        this.mode = mode;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (currentMode) {
            case 0:
                Function1 consumer = (Function1) thirdValue;
                while (true) {
                    AtomicBoolean atomicBoolean = (AtomicBoolean) firstValue;
                    // The shared flag is rechecked before every poll, so a stop from any worker
                    // halts all workers after their current item.
                    if (atomicBoolean.get()) {
                        Object poll = ((LinkedList) secondValue).poll();
                        if (poll == null) {
                            return;
                        }
                        try {
                            // A result of 2 means stop; clearing the shared flag stops the sibling
                            // workers too.
                            if (((Number) consumer.invoke(poll)).intValue() == 2) {
                                atomicBoolean.set(false);
                                return;
                            }
                        } catch (Exception e) {
                            // interruptions are dropped silently
                            if (!(e instanceof InterruptedException)) {
                                AppGlobals.logError(e, null);
                            }
                        }
                    } else {
                        return;
                    }
                }
            // left out: ExoPlayer/media-session event dispatch code merged by R8, unreachable from the app (README)
            /*
            default:
                SessionController.Handle handle = (SessionController.Handle) firstValue;
                // The getClass() calls act as null checks: a null handle or controller throws
                // NullPointerException here.
                handle.getClass();
                int kind = ContentKind.value;
                SessionController controller = handle.controller;
                controller.getClass();
                controller.dispatch((MediaEvent) secondValue, (EventInfo) thirdValue);
                return;
            */
        }
    }
}
