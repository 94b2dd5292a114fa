/*
 * Shows a numbered choice menu for the player or reopens the player menu, depending on which
 * constructor made the instance. The activity-first form shows an ActionSheet titled from two
 * resource strings. Its first item runs SourceMenuAction kind 1, and items 1 to 10 each run a
 * DescriptionTask with their number. The controller-first form is passed to that sheet as its own
 * callback and only calls showMenu.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Locale;

import app.description.DescriptionTask;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.CharsKt;
import kotlin.ranges.IntRange;

public final class QualityMenuAction implements Function0 {
    /**
     * Fixed by argument order: activity first gives 0, controller first gives 1.
     */
    public final int kind;
    public final PlayerController controller;
    public final Activity activity;

    public QualityMenuAction(PlayerController playerController, Activity activity) {
        this.kind = 1;
        this.controller = playerController;
        this.activity = activity;
    }

    public QualityMenuAction(Activity activity, PlayerController playerController) {
        this.kind = 0;
        this.activity = activity;
        this.controller = playerController;
    }

    @Override // f5.a_2
    public final Object invoke() {
        int i = this.kind;
        Activity activity = this.activity;
        PlayerController playerController = this.controller;
        switch (i) {
            case 0:
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                String string = context.getString(2131951786);
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                // The title is the first string followed by the second in parentheses, for example
                // "A (B)".
                String title = string + " (" + context2.getString(2131952162) + ")";
                QualityMenuAction qualityMenuAction = new QualityMenuAction(playerController, activity);
                ActionSheet actionSheet = new ActionSheet(4, qualityMenuAction, title, false);
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                String string2 = context3.getString(2131951713);
                // Title-cases the first character when it is lower case, using the default locale,
                // so "auto" becomes "Auto". An empty string is left as it is.
                if (string2.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = string2.charAt(0);
                    String upperCase = Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault()) : String.valueOf(charAt);
                    String substring = string2.substring(1);
                    sb.append(upperCase);
                    sb.append(substring);
                    string2 = sb.toString();
                }
                ActionSheet.addItem$default(actionSheet, string2, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new SourceMenuAction(playerController, activity, 1), 65534);
                // IntRange(1, 10) includes both ends, giving ten items.
                Iterator it = new IntRange(1, 10).iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    int number = ((IntIterator) it).nextInt();
                    // The fifth argument is true for every number except 1.
                    ActionSheet.addItem$default(actionSheet, String.valueOf(number), null, null, false, number > 1, null, null, null, null, null, false, null, null, null, false, new DescriptionTask(number, playerController, activity, 2), 65518);
                }
                actionSheet.show(activity);
                return Unit.INSTANCE;
            default:
                // The sheet's own callback, which reopens the player menu.
                this.controller.showMenu(this.activity);
                return Unit.INSTANCE;
        }
    }
}
