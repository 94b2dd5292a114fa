/*
 * Bundles one of three deferred actions into a single Function0, so callers only need to call
 * invoke. Each constructor fixes mode and spreads its six arguments over the untyped slots arg0 to
 * arg5, and invoke casts the slots back according to mode. Mode 0 runs a restore through
 * BackupCodec and reacts to its result code. Mode 1 schedules a ListActionTask on Dispatcher. Mode
 * 2 walks the root nodes of Dispatcher.historyTask with a ChannelReaderAction, and every branch
 * returns Unit.INSTANCE.
 */
package app.tasks;

import app.channel.actions.UiUtils;
import app.channels.sync.ChannelReaderAction;
import app.actions.ListActionTask;
import app.core.AppGlobals;
import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.model.Channel;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.VodPlaybackController;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public final class ActionRunner implements Function0 {

    /**
     * The six slots hold different types in each mode, so every read must cast according to mode;
     * moving a value to another slot in a constructor means changing the matching cast in invoke.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    // Which of the three actions invoke runs; set by the constructor used.
    public final int mode;

    /**
     * Mode 1 layout: activity in arg0, channel in arg1, callback in arg2, consumer in arg3,
     * secondConsumer in arg4, channelInfo in arg5.
     */
    public ActionRunner(Activity activity, Channel channel, Function0 callback, Function1 consumer, Function1 secondConsumer, ChannelInfo channelInfo) {
        this.mode = 1;
        this.arg0 = activity;
        this.arg1 = channel;
        this.arg2 = callback;
        this.arg3 = consumer;
        this.arg4 = secondConsumer;
        this.arg5 = channelInfo;
    }

    /**
     * Mode 0 layout: activity in arg0, text in arg1, launchHandler in arg2, secondText in arg3,
     * loader in arg4, controller in arg5.
     */
    public ActionRunner(String text, SyncOptions loader, String secondText, Function0 launchHandler, Activity activity, SyncDialogs controller) {
        this.mode = 0;
        this.arg1 = text;
        this.arg4 = loader;
        this.arg3 = secondText;
        this.arg2 = launchHandler;
        this.arg0 = activity;
        this.arg5 = controller;
    }

    /**
     * Mode 2 layout: secondNumber in arg0, text in arg1, firstNumber in arg2, secondText in arg3,
     * vodInfo in arg4, thirdNumber in arg5.
     */
    public ActionRunner(VodPlaybackController.VodInfo vodInfo, String text, Integer firstNumber, Integer secondNumber, String secondText, Integer thirdNumber) {
        this.mode = 2;
        this.arg4 = vodInfo;
        this.arg1 = text;
        this.arg2 = firstNumber;
        this.arg0 = secondNumber;
        this.arg3 = secondText;
        this.arg5 = thirdNumber;
    }

    @Override
    public final Object invoke() {
        Object arg0 = this.arg0;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg5 = this.arg5;
        switch (mode) {
            case 0: {
                int result;
                // The int returned for text, loader and secondText picks the branch: 0 runs
                // launchHandler, 2 posts a SyncLauncher, 3 shows one message, and 1 or any other
                // value shows the other message.
                result = BackupCodec.restore((String) arg1, (SyncOptions) arg4, (String) arg3);
                if (result == 0) {
                    ((Function0) arg2).invoke();
                } else {
                    Activity activity = (Activity) arg0;
                    if (result == 1) {
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        Context context = BaseApplication.instance;
                        UiUtils.showMessageSafely(activity, (context == null ? null : context).getString(2131951991), null);
                    } else if (result == 2) {
                        Lazy lazy = AppGlobals.mainHandler;
                        // The delay is -1, so the check below is true and the launcher goes
                        // through post, running on the main handler without delay; postDelayed is
                        // reached only for a positive value.
                        long longValue = Integer.valueOf(-1).longValue();
                        SyncDialogs controller = (SyncDialogs) arg5;
                        SyncOptions loader = (SyncOptions) arg4;
                        // The launcher gets the same activity, text, secondText, loader and
                        // controller that fed the restore call.
                        SyncLauncher actionRunnerLauncher = new SyncLauncher(controller, loader, activity, (String) arg1, (String) arg3);
                        if (longValue <= 0) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(actionRunnerLauncher);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(actionRunnerLauncher, longValue);
                        }
                    } else if (result != 3) {
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        Context context = BaseApplication.instance;
                        UiUtils.showMessageSafely(activity, (context == null ? null : context).getString(2131951991), null);
                    } else {
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        Context context = BaseApplication.instance;
                        UiUtils.showMessageSafely(activity, (context == null ? null : context).getString(2131952355), null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean started;
                started = Dispatcher.started;
                Activity activity = (Activity) arg0;
                Channel channel = (Channel) arg1;
                Function0 callback = (Function0) arg2;
                // The local names are crossed: consumer reads arg4 and secondConsumer reads arg3,
                // and ListActionTask gets secondConsumer before consumer, so it receives the
                // constructor's consumer and secondConsumer in their original order.
                Function1 consumer = (Function1) this.arg4;
                ChannelInfo channelInfo = (ChannelInfo) this.arg5;
                Function1 secondConsumer = (Function1) this.arg3;
                Dispatcher.scheduleDefault(new ListActionTask(activity, channel, callback, secondConsumer, consumer, channelInfo));
                return Unit.INSTANCE;
            }
            // Handles mode 2, the only value besides 0 and 1 that a constructor sets.
            default: {
                Lazy lazy = AppGlobals.mainHandler;
                MediaTree mediaTree = Dispatcher.historyTask;
                String str = (String) this.arg3;
                VodPlaybackController.VodInfo vodInfo = (VodPlaybackController.VodInfo) this.arg4;
                // The action gets vodInfo, text, firstNumber, secondNumber, secondText and
                // thirdNumber in constructor order, because arg2 holds firstNumber and arg0 holds
                // secondNumber.
                MediaTree.forEachRootNode(
                    mediaTree,
                    true,
                    new ChannelReaderAction(vodInfo, (String) arg1, (Integer) arg2, (Integer) arg0, str, (Integer) arg5)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
