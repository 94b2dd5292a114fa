/*
 * Gallery variant of the VOD description view: it always allows the poster, disables manual
 * description scrolling, and treats large-preview and preview-preparation calls as no-ops without
 * calling the parent.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import studio.daldefen.ottnavigator.R;

public final class ShowDescriptionViewVodGallery extends ShowDescriptionView {
   public ShowDescriptionViewVodGallery(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.setPosterAllowedAlways(true);
      this.setDescriptionManualScrollAllowed(false);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.show_description_vod_gallery;
   }

   @Override
   public void setLargePreview(boolean b) {
   }

   @Override
   public final void preparePreview() {
   }
}
