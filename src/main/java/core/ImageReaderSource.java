/*
 * An image reader that acquires the latest or next image, reports its size, format, capacity and
 * surface, and sets or clears an image-available listener run on an executor.
 */
package core;

import android.view.Surface;

import camera.CameraImage;

import java.util.concurrent.Executor;

public interface ImageReaderSource {
    CameraImage acquireLatestImage();

    CameraImage acquireNextImage();

    void close();

    int getWidth();

    int getHeight();

    int getMaxImages();

    Surface getSurface();

    void addListener(ImageAvailableListener listener, Executor executor);

    void clearListener();

    int getImageFormat();
}
