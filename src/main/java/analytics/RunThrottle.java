package analytics;

/**
 * Subclasses do the throttled work in execute; scheduledAt marks a pending run.
 */
public abstract class RunThrottle {
    /** When the pending run was scheduled; 0 means nothing is pending. */
    public volatile long scheduledAt;

    public abstract void execute();
}
