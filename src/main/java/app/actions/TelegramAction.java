/*
 * Two actions on a string handle, selected by kind. Kind 0 toggles the handle, a VOD path when
 * ChannelMenu builds it, in the ChannelMenuView repository against the three home VOD flags; any
 * other kind opens a Telegram link built from the handle, either as a QR code or through the
 * installed app.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.activity.ChannelMenuView;
import app.channel.actions.UiUtils;
import app.dialog.BarcodeDialog;
import app.menu.PrefKeys;
import app.channel.actions.FeatureFlags;
import app.storage.Flag;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;

public final class TelegramAction implements Function0 {

    public final int kind;

    public final String handle;
    public final Activity activity;

    public TelegramAction(String str, Activity activity, int i) {
        this.kind = i;
        this.handle = str;
        this.activity = activity;
    }

    @Override // app.actions.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Lazy lazy = ChannelMenuView.lazyItems;
                ChannelMenuView.ItemRepository.toggleFavorite(this.activity, this.handle, ArraysKt.asList(new Flag[]{PrefKeys.homeVodFirst, PrefKeys.homeVodSecond, PrefKeys.homeVodThird}));
                return Unit.INSTANCE;
            default:
                Activity activity = this.activity;
                Uri parse = Uri.parse("https://t.me/" + this.handle);
                Lazy lazy2 = FeatureFlags.state;
                // When the feature flag asks for links as QR codes, a barcode dialog shows the
                // link and no app check is made.
                if (FeatureFlags.showLinksAsQr()) {
                    new BarcodeDialog(null, parse.toString(), false).show2(activity);
                    return Unit.INSTANCE;
                }
                PackageManager packageManager = activity.getPackageManager();
                try {
                    // getPackageInfo throws when the Telegram app is missing, which skips
                    // startActivity; that failure and any from startActivity itself end in the
                    // same not-installed message.
                    packageManager.getPackageInfo("org.telegram.messenger", 1);
                    activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                } catch (Exception e) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    UiUtils.showMessageSafely(activity, "Telegram not installed", null);
                }
                return Unit.INSTANCE;
        }
    }
}
