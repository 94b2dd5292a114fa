/*
 * Two storage steps for PlaylistPicker, chosen by kind. Kind 0 may show a message, registers a
 * ResultHandler for request code 1014 when the activity is a BaseActivity, and posts
 * PlaylistPicker.DelayedStart after 250 ms. The handler is registered before the start is posted,
 * so it is already in the map when DelayedStart runs. Any other kind checks READ_EXTERNAL_STORAGE
 * and either starts the storage walk of PlaylistScanTask or asks for the permission.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import app.activity.BaseActivity;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.dialog.LoadingDialog;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.handlers.ResultHandler;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;

public final class StoragePermissionTask implements Function0 {

    public final int kind;
    public final PlaylistPicker owner;

    public StoragePermissionTask(PlaylistPicker owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        BaseActivity share = null;
        PlaylistPicker pendingTitle = owner;

        switch (kind) {
            case 0: {
                Lazy flavorFlag = FeatureFlags.config;
                // The message appears only when FeatureFlags.isFlagTwo() holds and
                // Build.MANUFACTURER does not start with the listed prefix, ignoring case.
                if (FeatureFlags.isFlagTwo() && !StringsKt.startsWith(Build.MANUFACTURER, "nvidia", true)) {
                    UiUtils ui = UiUtils.INSTANCE;
                    Activity versionCode = pendingTitle.activity;
                    Context versionName = BaseApplication.instance;
                    UiUtils.showMessageSafely(versionCode,
                            (versionName == null ? null : versionName).getString(2131951925), 1000);
                }
                Activity pendingUrl = pendingTitle.activity;
                if (pendingUrl instanceof BaseActivity) {
                    share = (BaseActivity) pendingUrl;
                }
                // For any other Activity no handler is registered, but DelayedStart is still
                // posted.
                if (share != null) {
                    ResultHandler pendingType = new ResultHandler(16, pendingTitle);
                    share.activityResultCallbacks.put(1014, pendingType);
                }

                Lazy requiresConfirmation = AppGlobals.mainHandler;
                // 250 is positive, so postDelayed is the branch taken.
                long pendingTimestamp = Integer.valueOf(250).longValue();
                PlaylistPicker.DelayedStart shareJsonForResent = new PlaylistPicker.DelayedStart(pendingTitle);
                if (pendingTimestamp <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(shareJsonForResent);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(shareJsonForResent, pendingTimestamp);
                }
                return Unit.INSTANCE;
            }

            default: {
                Activity fileUri = pendingTitle.activity;
                String[] copyLauncher = {"android.permission.READ_EXTERNAL_STORAGE"};
                Unit onSharedPayloadsReceived;
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (fileUri.checkSelfPermission(copyLauncher[0]) == 0) {
                    LoadingDialog openPlaylist = new LoadingDialog(pendingTitle.activity);
                    // The (listener, owner) constructor gives kind 1, the breadth-first walk for
                    // .m3u files, not the Downloads listing.
                    AppGlobals.runAsync(new PlaylistScanTask(openPlaylist, pendingTitle));
                    onSharedPayloadsReceived = Unit.INSTANCE;
                } else {
                    UiUtils ui = UiUtils.INSTANCE;
                    Context appContext = BaseApplication.instance;
                    UiUtils.showMessageSafely(fileUri,
                            (appContext == null ? null : appContext).getString(2131951992), null);
                    // The request uses code 1001; this branch does not start the scan itself.
                    fileUri.requestPermissions(copyLauncher, 1001);
                    onSharedPayloadsReceived = Unit.INSTANCE;
                }
                return onSharedPayloadsReceived;
            }
        }
    }
}
