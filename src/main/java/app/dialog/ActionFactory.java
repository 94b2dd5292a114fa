/*
 * Several unrelated zero-argument callbacks share this one Function0. The kind, fixed at
 * construction, picks the branch that invoke runs, and arg is cast to the type that branch
 * expects. The branches reload the channel-grid preview, dismiss a player-select dialog, build a
 * styled guide label, read a buffered stream into bytes, reload the main activity's active
 * fragment, or return a one-element provider list. A kind paired with an arg of the wrong type
 * fails with a ClassCastException.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.util.Collections;

import app.cast.Provider;
import app.channel.actions.UiUtils;
import app.guide2.GuidePresenter;
import app.ui.actions.BrowseFragment;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.io.ByteStreamsKt;

public final class ActionFactory implements Function0 {
    /**
     * Picks the branch of invoke. Any value outside 0 to 4 falls to the provider-list branch.
     */
    public final int kind;
    public final Object arg;

    public ActionFactory(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override // f5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChannelGridPresenter presenter = (ChannelGridPresenter) this.arg;
                // Only the presenter is given. Mask 31 has the bits of all four parameters set, so
                // each null is replaced by that parameter's default.
                ChannelGridPresenter.loadPreview$default(presenter, null, null, null, null, 31);
                return Unit.INSTANCE;
            case 1:
                Dialog dialog = ((PlayerSelectDialog) this.arg).dialog;
                if (dialog == null) {
                    dialog = null;
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                Activity activity = ((GuidePresenter) this.arg).activity;
                // Builds a new label on each call. It is one line, ellipsized at the end, narrowed
                // horizontally, 80% opaque, in the app's default typeface and start-aligned.
                TextView textView = new TextView(activity);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextScaleX(0.8f);
                textView.setAlpha(0.8f);
                textView.setTypeface((Typeface) UiUtils.defaultTypeface.getValue());
                textView.setGravity(8388611);
                textView.setSingleLine(true);
                return textView;
            case 3:
                BufferedInputStream stream = (BufferedInputStream) this.arg;
                // Reads the stream to its end and returns the bytes as one array.
                return ByteStreamsKt.readBytes(stream);
            case 4:
                androidx.fragment.app.FragmentActivity activity2 = ((BrowseFragment) this.arg).getActivity();
                MainActivity activityMain = null;
                // Reloads only when the host is a MainActivity that has an active fragment. In
                // every other case it does nothing and still returns Unit.
                if (activity2 instanceof MainActivity) {
                    activityMain = (MainActivity) activity2;
                }
                if (activityMain != null) {
                    MainFragment mainFragment = activityMain.getActiveFragment();
                    if (mainFragment != null) {
                        MainFragment.reload$default(mainFragment, true, true, false, 4);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                ProviderCallback providerCallback = new ProviderCallback(18);
                // Returns a single-element list holding one provider whose callback is a
                // ProviderCallback of kind 18. The last argument is the default mask for the
                // Provider arguments left out.
                return Collections.singletonList(new Provider("sharaclub", "Shara.club", 0, 0, providerCallback, 2, null, null, null, null, null, 65484));
        }
    }
}
