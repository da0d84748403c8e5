package contexts;

/** Context token for work reported from the main thread. */
public final class MainThreadContext {
    /**
     * One shared token; it holds no state.
     */
    public static final MainThreadContext INSTANCE = new MainThreadContext();
}
