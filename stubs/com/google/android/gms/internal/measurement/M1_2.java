// Stand-in for the wrapped camera image reader: a queue of images with a size, format and surface.
package com.google.android.gms.internal.measurement;

import android.view.Surface;

import camera.CameraImage;

import core.ImageAvailableListener;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class M1_2 {
    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Surface surface;
    private final ArrayDeque<CameraImage> images = new ArrayDeque<>();
    private ImageAvailableListener listener;
    private Executor executor;

    public M1_2(int width, int height, int format, int maxImages, Surface surface) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        this.surface = surface;
    }

    public int a0() {
        return maxImages;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Surface getSurface() {
        return surface;
    }

    public int U() {
        return format;
    }

    public void a(ImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void o0() {
        listener = null;
        executor = null;
    }

    // Oldest queued image, or null.
    public CameraImage h0() {
        return images.pollFirst();
    }

    // Newest queued image, closing the older ones; null when none is queued.
    public CameraImage acquireLatestImage() {
        CameraImage latest = images.pollLast();
        while (!images.isEmpty()) {
            images.pollFirst().close();
        }
        return latest;
    }

    // A new image from the camera: queued, then announced to the listener on its executor.
    public void queue(CameraImage image) {
        images.addLast(image);
        ImageAvailableListener l = listener;
        if (l != null) {
            executor.execute(() -> l.onImageAvailable(this));
        }
    }

    // Closes the queued images and drops the listener.
    public void close() {
        while (!images.isEmpty()) {
            images.pollFirst().close();
        }
        o0();
    }
}
