/*
 * Closing this wrapper closes the wrapped image. The given size and info are not checked against
 * the wrapped image, so they may differ from its own values.
 */
package camera;

import android.util.Size;

import image.ImageInfoHolder;

// An image whose size and info are given, not read from the wrapped image.
public class SettableImage implements CameraImage {
    private final CameraImage image;
    private final Size size;
    private final ImageInfoHolder info;

    public SettableImage(CameraImage image, Size size, ImageInfoHolder info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public ImageInfoHolder getImageInfo() {
        return info;
    }

    @Override
    public void close() {
        image.close();
    }
}
