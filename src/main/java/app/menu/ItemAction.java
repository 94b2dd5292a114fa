package app.menu;

import android.app.Activity;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import app.epg2.EpgLoadState;

public final class ItemAction implements f5.a_2 {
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
    public final Object c() {
        MenuContext context = this.context;
        ActionSheet parentItem = this.parentItem;
        ActionSheet item = this.item;
        // Only id 0 calls b() on the application component first. Every other id just rebuilds the
        // menu with the same arguments.
        switch (this.classId) {
            case 0:
                {
                    Activity activity = context.activity;
                    BaseApplication baseApplication = BaseApplication.instance;
                    BaseApplication.Companion.getComponent().b();
                    androidx.lifecycle.o_2<EpgLoadState> loadingState = AppState.loadingState;
                    // Mask 8 makes the fourth parameter use its default in place of the null.
                    MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                    T4.j_2 unit = T4.j_2.a;
                    return T4.j_2.a;
                }
            case 1:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return T4.j_2.a;
            case 2:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return T4.j_2.a;
            case 3:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return T4.j_2.a;
            default:
                MenuBuilder.buildMenuDefaults$default(context, item, parentItem, null, 8);
                return T4.j_2.a;
        }
    }
}
