/*
 * Restarts the app from an activity. It finishes and removes the activity's task, marks the
 * application initialized and detaches Dispatcher.executor. It then starts MainActivity in a new
 * task, clearing any existing copy above it, and passes the detached executor to
 * AppState.startWorker.
 */
package app.activity;

import app.epg.Dispatcher;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestartAppCallback implements Function0 {
        public final BaseActivity activity;

        public RestartAppCallback(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            final Activity act = this.activity;
            act.finishAndRemoveTask();
            BaseApplication.instance.initialized = true;
            final ScheduledThreadPoolExecutor es = Dispatcher.executor;
            Dispatcher.executor = null;

            final Intent intent = new Intent(act, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);

            AppState.startWorker(es);
            return Unit.INSTANCE;
        }
    }
