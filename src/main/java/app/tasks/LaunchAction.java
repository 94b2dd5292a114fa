package app.tasks;

import android.app.Activity;

import app.core.VoidResult;
import app.functions.Callback;
import app.refs.BooleanHolder;

/**
 * Builds the archive cache from five flags and hands it to the launcher together with the
 * activity.
 */
public final class LaunchAction implements Callback
{
    public final Controller launcher;
    public final Activity activity;
    public final BooleanHolder argOne;
    public final BooleanHolder argTwo;
    public final BooleanHolder argThree;
    public final BooleanHolder argFour;
    public final BooleanHolder argFive;

    public LaunchAction(final Controller launcher, final Activity activity, final BooleanHolder argOne, final BooleanHolder argTwo, final BooleanHolder argThree, final BooleanHolder argFour, final BooleanHolder argFive) {
        this.launcher = launcher;
        this.activity = activity;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argFour = argFour;
        this.argFive = argFive;
    }

    @Override
    public final Object compute() {
        // The flag values are read when the task runs, not when it is created, so later changes to
        // the holders are seen.
        final ArchiveCache archiveCache = new ArchiveCache(this.argOne.value, this.argTwo.value, this.argThree.value, this.argFour.value, this.argFive.value, 16);
        this.launcher.launch(this.activity, archiveCache);
        return VoidResult.INSTANCE;
    }
}
