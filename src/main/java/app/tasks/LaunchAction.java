/*
 * Adapts two kinds of launch to Kotlin function types: invoke() builds an ArchiveCache from five
 * shared boolean refs and hands it, with the activity, to the controller, while invoke with two
 * arguments forwards to an ActionHandler. Each instance supports only the path its constructor
 * filled.
 */
package app.tasks;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class LaunchAction implements Function0, kotlin.jvm.functions.Function2
{
    public final Controller launcher;
    public final Activity activity;
    public final Ref.BooleanRef argOne;
    public final Ref.BooleanRef argTwo;
    public final Ref.BooleanRef argThree;
    public final Ref.BooleanRef argFour;
    public final Ref.BooleanRef argFive;

    public LaunchAction(final Controller launcher, final Activity activity, final Ref.BooleanRef argOne, final Ref.BooleanRef argTwo, final Ref.BooleanRef argThree, final Ref.BooleanRef argFour, final Ref.BooleanRef argFive) {
        this.launcher = launcher;
        this.activity = activity;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argFour = argFour;
        this.argFive = argFive;
    }

    /** The home row's launch of a pinned system screen: ActionHandler of that kind (2) on the entry. */
    public ActionHandler delegate;

    public LaunchAction(int kind, Object target) {
        // All launch fields stay null here, so only the two-argument invoke applies to this
        // instance.
        this(null, null, null, null, null, null, null);
        this.delegate = new ActionHandler(kind, target);
    }

    @Override
    public final Object invoke(Object activity, Object extra) {
        return this.delegate.invoke(activity, extra);
    }

    @Override
    public final Object invoke() {
        // The refs are read when invoke runs, not when the action is built, so flags changed in
        // between are used; 16 is passed as the last ArchiveCache argument.
        final ArchiveCache archiveCache = new ArchiveCache(this.argOne.element, this.argTwo.element, this.argThree.element, this.argFour.element, this.argFive.element, 16);
        this.launcher.launch(this.activity, archiveCache);
        return Unit.INSTANCE;
    }
}
