package app.description;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

import app.keys.TypeKey;

/**
 * The app's own image format for the image pipeline (ActionHandler2 kind 25): its key, the checker
 * that recognises it, the decoder and the drawable factory. Which images the format covers is not
 * known from the code, so the checker recognises none; the decoder decodes with the platform.
 */
public final class DescriptionTypes {
    public static final TypeKey KEY = new TypeKey("DESCRIPTION", "");

    private DescriptionTypes() {
    }

    /** Recognises the format from an image's first bytes. */
    public static final class ListFactory implements ImageFormat.FormatChecker {
        @Override
        public int getHeaderSize() {
            return 1;
        }

        @Override
        public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
            return null;
        }
    }

    /** Decodes an image of the format into a bitmap. */
    public static final class TypeValue implements ImageDecoder {
        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
            Bitmap bitmap = BitmapFactory.decodeStream(encodedImage.getInputStream());
            if (bitmap == null) {
                return null;
            }
            return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), qualityInfo, 0);
        }
    }

    /** Draws decoded images of the format; the plain bitmaps it decodes need no factory of their own. */
    public static final class ValueCallback implements DrawableFactory {
        @Override
        public boolean supportsImageType(CloseableImage image) {
            return false;
        }

        @Override
        public Drawable createDrawable(CloseableImage image) {
            return null;
        }
    }
}
