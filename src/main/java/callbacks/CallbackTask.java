package callbacks;

import core.ImageAvailableListener;

/**
 * second must implement ImageAvailableListener, or every callback throws ClassCastException.
 */
public class CallbackTask implements ImageAvailableListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Kind 17: hands the outer reader (first), not the inner one, to the consumer (second).
    @Override
    public void onImageAvailable(Object reader) {
        ((ImageAvailableListener) second).onImageAvailable(first);
    }
}
