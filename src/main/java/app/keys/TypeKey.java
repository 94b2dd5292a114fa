package app.keys;

import com.facebook.imageformat.ImageFormat;

/** An image format the app registers with the image pipeline. */
public class TypeKey extends ImageFormat {
    public TypeKey(String name, String fileExtension) {
        super(name, fileExtension);
    }
}
