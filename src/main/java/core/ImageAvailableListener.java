package core;

/**
 * CallbackTask implements this and passes its stored reader instead.
 */
public interface ImageAvailableListener {
    // Object, since the inner reader is not an ImageReaderSource.
    void onImageAvailable(Object reader);
}
