package app.tasks;

import app.dialog.PlaybackStarter;
import app.epg.model.ChannelGroup;
import app.storage.DbCache;
import app.supplier.Premium;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument job on two captured values, picked by kind:
 * 2 - the licence server did not accept the hello answer: the premium state stays unpaid;
 * 3 - a group's "start with this group" row: clears the start group (pref "126") when the row was
 *     checked, otherwise makes this group the start group;
 * 4 - the player choice was cancelled: hides the preview overlay shown while it was open.
 */
public final class CacheStatusLambda implements Function0<Unit> {
    public final boolean flag;
    public final Object target;
    public final int kind;

    public CacheStatusLambda(boolean flag, Object target, int kind) {
        this.flag = flag;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 2: {
                ((Premium) target).valid = false;
                break;
            }
            case 3: {
                DbCache.putGlobal("126", flag ? null : ((ChannelGroup) target).name);
                break;
            }
            default: {
                if (flag) {
                    View effect = ((PlaybackStarter) target).session.activity.effectView;
                    if (effect != null) {
                        effect.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
