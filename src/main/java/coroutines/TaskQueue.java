package coroutines;

import java.util.ArrayDeque;

/** Runs items in order; an item queued while a drain runs waits its turn instead of nesting. */
public class TaskQueue {
    private final ArrayDeque<TaskItem> items = new ArrayDeque<>();
    private boolean draining;

    public void process(TaskItem item) {
        synchronized (this) {
            items.add(item);
            // Another call is already draining and will run this item in turn.
            if (draining) {
                return;
            }
            draining = true;
        }
        while (true) {
            TaskItem next;
            synchronized (this) {
                next = items.poll();
                // Cleared under the same lock as the empty poll, so a concurrent process call sees
                // false and starts its own drain instead of leaving its item queued with nobody
                // running it.
                draining = next != null;
            }
            if (next == null) {
                return;
            }
            try {
                next.run();
            } catch (Throwable t) {
                // A drain that ends by a throw gives the drain up, so the next process call runs what is queued.
                synchronized (this) {
                    draining = false;
                }
                throw t;
            }
        }
    }
}
