/*
 * Packs a menu context, an item and a second sheet (parentItem) into a no-argument Kotlin function
 * whose invoke rebuilds the item's menu defaults through MenuBuilder.buildMenuDefaults$default.
 * The int classId, fixed at construction, only decides whether the application component's b() is
 * called first. That call happens for 0, 1 and 2, and not for 3 or any other value. All branches
 * return Unit.INSTANCE.
 */
package app.menu;

import android.app.Activity;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import app.epg2.EpgLoadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemClickAction implements Function0 {
    /**
     * Branch selector; because it is final, one instance takes the same path on every invoke.
     */
    public final int classId;
    public final MenuContext context;
    public final ActionSheet item;
    /**
     * Handed to the builder right after item, so the builder receives both sheets on every path.
     */
    public final ActionSheet parentItem;

    public ItemClickAction(int i7, MenuContext menuContext, ActionSheet actionSheet, ActionSheet actionSheet2) {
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
                    // For classIds 0 to 2 this component call comes before the defaults are built,
                    // and each of these branches keeps that order.
                    BaseApplication.AppHolder.getComponent().b();
                    androidx.lifecycle.MutableLiveData<EpgLoadState> loadingState = AppState.loadingState;
                    MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                    Unit unit = Unit.INSTANCE;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Activity activity = context.activity;
                    BaseApplication baseApplication = BaseApplication.instance;
                    BaseApplication.AppHolder.getComponent().b();
                    androidx.lifecycle.MutableLiveData<EpgLoadState> loadingState = AppState.loadingState;
                    MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                    Unit unit = Unit.INSTANCE;
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Activity activity = context.activity;
                    BaseApplication baseApplication = BaseApplication.instance;
                    BaseApplication.AppHolder.getComponent().b();
                    androidx.lifecycle.MutableLiveData<EpgLoadState> loadingState = AppState.loadingState;
                    MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                    Unit unit = Unit.INSTANCE;
                    return Unit.INSTANCE;
                }
            case 3:
                // From classId 3 on, the component call is skipped and only the defaults are
                // rebuilt, with null and 8 as the trailing builder arguments.
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return Unit.INSTANCE;
            default:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return Unit.INSTANCE;
        }
    }
}
