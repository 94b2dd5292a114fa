package app.actions;

import app.functions.Callback;
import app.lang.VoidResult;
import app.playlist3.VodItem;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Kind 0 navigates the fragment to the item. Any other kind schedules an update of the fragment's
 * description view for the item.
 */
public final class DescriptionAction2 implements Callback {
   public final int kind;
   public final VodFragment fragment;
   public final VodItem item;

   public DescriptionAction2(VodFragment fragment, VodItem item, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.item = item;
   }

   @Override
   public final Object call() {
      switch (kind) {
         case 0: {
            VodItem item = this.item;
            VodFragment.navigateTo(fragment, item, null, 6);
            return VoidResult.INSTANCE;
         }
         default: {
            ShowDescriptionView view = fragment.descriptionView;
            ShowDescriptionView.scheduleUpdate(14, null, this.item, view, false, false);
            return VoidResult.INSTANCE;
         }
      }
   }
}
