/*
 * Runs one of two actions for a browse screen and a catalogue item when invoked without arguments:
 * kind 0 navigates the screen to the item, and any other kind schedules the screen's description
 * view to show the item.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.playlist3.VodItem;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class DescriptionAction2 implements Function0 {
   public final int kind;
   public final BrowseScreen2 fragment;
   public final VodItem item;

   public DescriptionAction2(BrowseScreen2 fragment, VodItem item, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // Both branches return Unit.INSTANCE, so callers get nothing back beyond the side effect.
      switch (kind) {
         case 0: {
            VodItem item = this.item;
            BrowseScreen2.navigateTo(fragment, item, null, 6);
            return Unit.INSTANCE;
         }
         default: {
            ShowDescriptionView view = fragment.descriptionView;
            ShowDescriptionView.scheduleUpdate(14, null, this.item, view, false, false);
            return Unit.INSTANCE;
         }
      }
   }
}
