package animation;

import java.util.ArrayList;

// Item animator state: batches of pending additions and the fades in progress.
public class AnimationAdapter {
    public final ArrayList<ArrayList<AnimatedItem>> additionsList = new ArrayList<>();
    /**
     * Items with a running fade; FadeInListener removes each when it ends.
     */
    public final ArrayList<AnimatedItem> addAnimations = new ArrayList<>();
    public long addDuration = 120L;
}
