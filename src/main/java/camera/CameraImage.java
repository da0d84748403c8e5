/*
 * A camera image with size, metadata and a close call.
 */
package camera;

import image.ImageInfoHolder;

public interface CameraImage {
    int getWidth();

    int getHeight();

    ImageInfoHolder getImageInfo();

    void close();
}
