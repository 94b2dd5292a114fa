/*
 * Shows a show description in a horizontal layout whose poster area is sized in dp for a normal or
 * large preview. setLargePreview resizes the holder and poster at once. preparePreview creates the
 * video preview surface and applies the poster size, each at most once through the parent's
 * initialized flags, and then defers to the parent.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.channel.actions.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import studio.daldefen.ottnavigator.R;

public final class ShowDescriptionViewHor extends ShowDescriptionView {
   /**
    * Sizes in dp for the normal, non-large preview.
    */
   public int posterWidth = 220;
   public int posterHeight = 120;

   public ShowDescriptionViewHor(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.setPosterAllowedAlways(true);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.show_description_hor;
   }

   @Override
   public void setLargePreview(boolean preview) {
      this.set_largePreview(preview);
      boolean large = get_largePreview();
      // If large preview true: posterWidth = 352. Else: posterWidth = 220
      posterWidth = large ? 352 : 220;
      // If large preview true: posterHeight = 192. Else: posterHeight = 120
      posterHeight = large ? 192 : 120;
      // Only the holder's height follows the flag here; its width is set when the video preview is
      // created.
      ViewGroup.LayoutParams lp = this.getHolder().getLayoutParams();
      if (lp != null) {
         lp.height = UiUtils.dpToPx(this.posterHeight);
      }

      View poster = this.getPoster();
      if (poster != null) {
         lp = poster.getLayoutParams();
         if (lp != null) {
            lp.width = UiUtils.dpToPx(this.posterWidth);
            lp.height = UiUtils.dpToPx(this.posterHeight);
         }
      }
   }

   @Override
   public final void preparePreview() {
      // The preview is created at most once, and only if previews are allowed and the flag is
      // exactly TRUE, so null counts as off.
      if (this.getVideoPreviewAllowed() && Intrinsics.areEqual(this.getShowVideoPreview(), Boolean.TRUE) && !this.getMediaVideoSizeInitialized()) {
         this.setMediaVideoSizeInitialized(true);
         ViewGroup holder = (ViewGroup) this.findViewById(R.id.holder);
         ViewGroup.LayoutParams lp = holder.getLayoutParams();
         lp.width = UiUtils.dpToPx(this.posterWidth);
         int codecForPreview = this.getCodecForPreview();
         SurfaceView preview;
         // Codecs 1 and 3 get a bare SurfaceView. Any other codec gets a VideoView that does not
         // take clicks, focus or input.
         if (codecForPreview != 1 && codecForPreview != 3) {
            preview = new VideoView(this.getContext());
            preview.setClickable(false);
            preview.setFocusable(false);
            preview.setEnabled(false);
         } else {
            preview = new SurfaceView(this.getContext());
         }

         preview.setZOrderMediaOverlay(true);
         // The preview starts fully transparent on the media-overlay layer, filling the holder's
         // width at the poster height.
         preview.setAlpha(0.0F);
         this.setVideoPreview(preview);
         holder.addView(preview, new FrameLayout.LayoutParams(-1, UiUtils.dpToPx(this.posterHeight), 17));
      }

      if (!this.getMediaSizeInitialized()) {
         View poster = this.getPoster();
         if (poster != null) {
            ViewGroup.LayoutParams lp = poster.getLayoutParams();
            if (lp != null) {
               lp.width = UiUtils.dpToPx(this.posterWidth);
               lp.height = UiUtils.dpToPx(this.posterHeight);
            }
         }
         this.setMediaSizeInitialized(true);
      }
      super.preparePreview();
   }
}
