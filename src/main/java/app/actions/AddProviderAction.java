/*
 * Picks one of three actions by kind: kind 0 opens the account screen for the provider keyed
 * "astra", kind 1 shows a barcode dialog whose address carries the encoded install id, and any
 * other kind opens the account screen for the provider keyed "_stalkermac". Every branch passes
 * the SourceDialog holder along, either to the account launcher or to the close task, and invoke
 * always returns Unit. The two-argument constructor fixes kind at 1, while the three-argument one
 * lets the caller choose the branch.
 */
package app.actions;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.cast.PlaylistStore;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.SystemUtils;
import app.core.DelayedAction;
import app.dialog.BarcodeDialog;
import app.tasks.SettingsTask;
import app.ui.actions.AccountActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import studio.daldefen.ottnavigator.BaseApplication;

public final class AddProviderAction implements Function0 {
    /**
     * Chooses the branch in invoke; any value other than 0 or 1 falls to the default branch.
     */
    public final int kind;
    public final SourceDialog holder;
    public final Activity activity;

    public AddProviderAction(SourceDialog holder, Activity activity) {
        this.kind = 1;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SourceDialog holder = this.holder;
        Activity activity = this.activity;
        switch (kind) {
            case 0: {
                WeakReference<SourceDialog> currentDialog = AccountActivity.currentDialog;
                // The launcher gets a null entry, so the account screen starts from the provider
                // found for the key alone; findProvider's result is passed straight through, null
                // included.
                AccountActivity.Launcher.start(activity, PlaylistStore.findProvider(PlaylistStore.INSTANCE, "astra"), null, holder);
                return Unit.INSTANCE;
            }
            case 1: {
                String title = BaseApplication.instance.getString(2131951692);
                Lazy cache = DeviceIdHelper.cache;
                // Spaces in the encoded install id become %20 so the id fits in the query string;
                // the replace is literal and case-sensitive, and other characters stay as encode
                // returns them.
                String url = "https://app.example/service/addprovider?device=" + StringsKt.replace(DeviceIdHelper.encode(SystemUtils.getInstallId()), " ", "%20", false);
                // Three seconds in milliseconds: 3.0 * 1000 = 3000, cast to long for
                // DelayedAction.
                long delay = (long) (Integer.valueOf(3).doubleValue() * 1000L);
                DelayedAction delayedAction = new DelayedAction(delay);
                // SettingsTask kind 20, holding the activity and holder, is given to BarcodeDialog
                // as its last argument.
                SettingsTask onClose = new SettingsTask(activity, 20, holder);
                new BarcodeDialog(title, url, false, delayedAction, onClose).show(activity);
                return Unit.INSTANCE;
            }
            default: {
                WeakReference<SourceDialog> currentDialog = AccountActivity.currentDialog;
                AccountActivity.Launcher.start(activity, PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_stalkermac"), null, holder);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Unlike the two-argument constructor, this one lets the caller choose the branch.
     */
    public AddProviderAction(Activity activity, SourceDialog holder, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.holder = holder;
    }
}
