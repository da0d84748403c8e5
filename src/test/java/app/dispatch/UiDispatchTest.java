/*
 * Runs DispatchRunnable's view jobs and its activity-stop job under Robolectric, advancing the
 * main looper by hand so animations finish on the test's schedule. stopActivity points
 * ActivityRestarter's static stop methods at this class's stop overloads, then puts the originals
 * back.
 */
package app.dispatch;

import static activity.ActivityRestarter.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.view.View;
import animation.*;
import com.google.android.material.behavior.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UiDispatchTest {
    @Test
    public void settleFade() {
        var act = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        var l = shadowOf(Looper.getMainLooper());
        var v = new View(act);
        act.setContentView(v);
        // Idling after setContentView attaches the view before any animation starts on it.
        l.idle();
        var s = new android.widget.OverScroller(act);
        // The scroller goes from 0 to 100 over 50 ms, so once the looper passes that time the
        // view's left edge is 100.
        s.startScroll(0, 0, 100, 0, 50);
        var b = new SwipeDismissBehavior();
        b.a = new drag.SwipeAnimator(v, s);
        new DispatchRunnable(b, v, false).run();
        // Alpha starts at 0 so the test can see the addition animation fade it to 1.
        v.setAlpha(0f);
        var item = new AnimatedItem(v);
        var batch = new ArrayList<>(List.of(item));
        var ad = new AnimationAdapter();
        ad.additionsList.add(batch);
        // Kind 15 moves the batch's items into addAnimations and removes the batch from
        // additionsList. The 220 ms idle lets the fade end and empties addAnimations.
        new DispatchRunnable(15, batch, ad).run();
        assertTrue(batch.isEmpty() && ad.additionsList.isEmpty() && ad.addAnimations.contains(item));
        l.idleFor(Duration.ofMillis(220));
        assertTrue(v.getLeft() == 100 && s.isFinished() && v.getAlpha() == 1f && ad.addAnimations.isEmpty());
    }

    /**
     * Static, so it collects the text from every reflective call made on this instance.
     */
    static String got = "";
    public void stop(IBinder t, boolean f, String r) { got += r; }

    public void stop(IBinder t, boolean f) { got += t.getClass().getSimpleName() + f; }

    @Test
    public void stopActivity() throws Exception {
        var r = stopWithReasonMethod;
        var r2 = stopMethod;
        stopWithReasonMethod = getClass().getMethod("stop", IBinder.class, boolean.class, String.class);
        // The reason-taking overload is tried first and receives "AppCompat recreation". When it
        // is null, the two-argument overload appends "Binderfalse".
        new DispatchRunnable(17, this, new Binder()).run();
        stopWithReasonMethod = null;
        stopMethod = getClass().getMethod("stop", IBinder.class, boolean.class);
        new DispatchRunnable(17, this, new Binder()).run();
        new DispatchRunnable(17, this, null).run(); // throws: logged
        stopMethod = null; // silent
        new DispatchRunnable(17, this, null).run();
        stopWithReasonMethod = r;
        stopMethod = r2;
        assertEquals("AppCompat recreationBinderfalse", got);
        assertEquals(1, ShadowLog.getLogsForTag("ActivityRecreator").size());
    }
}
