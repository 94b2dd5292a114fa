/*
 * Supplies the VOD description layout and ignores large-preview and preview-preparation requests,
 * so the parent's preview steps never run.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import studio.daldefen.ottnavigator.R;

public final class ShowDescriptionViewVod extends ShowDescriptionView {
   public ShowDescriptionViewVod(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.show_description_vod;
   }

   @Override
   public void setLargePreview(boolean b) {
   }

   @Override
   public final void preparePreview() {
   }
}
