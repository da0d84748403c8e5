package cursor;

public class TaskSession {
    // Cursor names to system pointer types, built on first use.
    public static CursorMap systemCursorConstants;
    /**
     * Set once, so a session always targets the view it was built with.
     */
    public final PointerView view;

    public TaskSession(PointerView view) {
        this.view = view;
    }
}
