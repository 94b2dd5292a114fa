/*
 * Wraps rich content offered by an input method (a content URI, its ClipDescription and an
 * optional link URI) behind the ContentInfo interface. On API 25 and newer the data lives in a
 * platform InputContentInfo held by Api25Impl. Below that level, FallbackContentInfo keeps the
 * three values in plain fields. Callers reach either one through impl, so they never check the SDK
 * level themselves.
 */
package R;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final ContentInfo impl;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // InputContentInfo exists only from API 25, so older devices get the plain field holder.
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            this.impl = new FallbackContentInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Used when a platform object already exists, such as one received in commitContent, so no SDK
     * check is made here; only pass an Api25Impl on API 25 or newer.
     */
    public InputContentInfoCompat(Api25Impl api25Impl) {
        this.impl = api25Impl;
    }

    public interface ContentInfo {
        ClipDescription getDescription();

        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();
    }

    public static final class Api25Impl implements ContentInfo {
        public final InputContentInfo info;

        /**
         * The cast throws ClassCastException unless info is an InputContentInfo.
         */
        public Api25Impl(Object info) {
            this.info = (InputContentInfo) info;
        }

        public Api25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Object getInfo() {
            // Returns the wrapped platform object itself; the fallback has none to return.
            return this.info;
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }
    }

    public static final class FallbackContentInfo implements ContentInfo {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public FallbackContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Object getInfo() {
            // Below API 25 there is no platform object, so callers must handle null here.
            return null;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        /**
         * With no platform object there is nothing to grant, so this does nothing.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }
    }
}
