/*
 * Packs a menu context, an item and a second sheet (parentItem) into a no-argument Kotlin function
 * that rebuilds menu defaults for that item when invoked. The classId picks the branch: classId 0
 * first calls b() on the application component, while every other value goes straight to
 * MenuBuilder.buildMenuDefaults$default. Every branch returns Unit.INSTANCE.
 */
package app.menu;

import android.app.Activity;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import app.epg2.EpgLoadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemAction implements Function0 {
    /**
     * Branch selector fixed at construction; any value other than 0 to 3 takes the default branch,
     * which behaves like 1 to 3.
     */
    public final int classId;
    public final MenuContext context;
    public final ActionSheet item;
    public final ActionSheet parentItem;

    public ItemAction(int i7, MenuContext menuContext, ActionSheet actionSheet, ActionSheet actionSheet2) {
        this.classId = i7;
        this.context = menuContext;
        this.item = actionSheet;
        this.parentItem = actionSheet2;
    }

    @Override
    public final Object invoke() {
        MenuContext context = this.context;
        ActionSheet parentItem = this.parentItem;
        ActionSheet item = this.item;
        switch (this.classId) {
            case 0:
                {
                    Activity activity = context.activity;
                    BaseApplication baseApplication = BaseApplication.instance;
                    // Only classId 0 makes this component call, and it always runs before the menu
                    // defaults are built.
                    BaseApplication.AppHolder.getComponent().b();
                    androidx.lifecycle.MutableLiveData<EpgLoadState> loadingState = AppState.loadingState;
                    MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                    Unit unit = Unit.INSTANCE;
                    return Unit.INSTANCE;
                }
            case 1:
                // Cases 1 to 3 and the default all do the same thing: build defaults with null and
                // 8 as the trailing arguments.
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return Unit.INSTANCE;
            case 2:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return Unit.INSTANCE;
            case 3:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return Unit.INSTANCE;
            default:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return Unit.INSTANCE;
        }
    }
}
