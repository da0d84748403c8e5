/*
 * Covers several WrapperAdapter wrappings from camera and support code: an image reader, a
 * feature-group resolver, value types, content info selection, option-config forwarding, a
 * combined future and task completion. Each test builds the adapter around one delegate and checks
 * that calls reach it and that results come back in the expected form. Img is a fixed-size
 * CameraImage that counts its close calls.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.graphics.*;
import android.net.Uri;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import camera.*;
import com.google.android.gms.internal.measurement.M1_2;
import content.*;
import core.*;
import holder.PurchaseListener;
import image.ImageInfoHolder;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import resolve.*;

@RunWith(RobolectricTestRunner.class)
public class CameraAdapterTest {
    static class Img implements CameraImage {
        int closed, ts;
        Img(int ts) { this.ts = ts; }
        public int getWidth() { return 8; }
        public int getHeight() { return 6; }
        /**
         * The timestamp given to the constructor is reported through the image info, which lets
         * tests tell images apart.
         */
        public ImageInfoHolder getImageInfo() { return new ImageInfoHolder(new measure.ImmutableInfo(null, TagSet.EMPTY, ts)); }
        public void close() { closed++; }
    }

    @Test
    public void wrapsReader() {
        // M1_2 is built with width 640, height 480, format 35 and 2 max images. The adapter's
        // getters return these values in their own order.
        var m = new M1_2(640, 480, 35, 2, new android.view.Surface(new SurfaceTexture(0)));
        var a = new WrapperAdapter(5, m);
        assertEquals(List.of(640, 480, 2, 35, m.getSurface()),
                List.of(a.getWidth(), a.getHeight(), a.getMaxImages(), a.getImageFormat(), a.getSurface()));
        // With nothing queued, acquiring gives null.
        assertNull(a.acquireNextImage());
        List<Object> got = new ArrayList<>();
        // Using Runnable::run as the executor calls the listener on the queuing thread, so got is
        // filled synchronously.
        a.addListener(got::add, Runnable::run);
        m.queue(new Img(5));
        var s = a.acquireNextImage();
        assertEquals(List.of(8, 6, 5L), List.of(s.getWidth(), s.getHeight(), s.getImageInfo().getTimestamp()));
        a.clearListener();
        var i = new Img(9);
        m.queue(i);
        // Only the image queued before clearListener notified the listener, and it passed the
        // adapter itself as the argument.
        assertEquals(List.of(a), got);
        assertEquals(9, a.acquireLatestImage().getImageInfo().getTimestamp());
        m.queue(i);
        a.close();
        var w = new WrapperAdapter(6, i);
        w.closeQuietly(new RuntimeException());
        // Across the reader close, closeQuietly and consume, image i records two close calls in
        // total.
        w.consume("ignored");
        assertEquals(2, i.closed);
    }

    @Test
    public void resolvesFeatures() {
        var q = new FeatureQuery(Set.of("R"), List.of("uc"));
        // The checker rejects any set containing B, so the required R plus candidate A forms the
        // result, in that order. The resolver writes two log lines.
        var r = new WrapperAdapter(5, (FeatureChecker) (s, x) -> !s.features.contains("B")).resolveFeatures(q, new ArrayList<>(List.of("A", "B")), 0, List.of());
        assertEquals("[R, A]", ((Resolved) r).featureSet.features.toString());
        assertEquals(2, ShadowLog.getLogsForTag("DefaultFeatureGroupResolver").size());
        // If the checker accepts nothing, the shared Unresolved.INSTANCE is returned.
        assertSame(Unresolved.INSTANCE, new WrapperAdapter(5, (FeatureChecker) (s, x) -> false)
                .resolveFeatures(q, new ArrayList<>(List.of("A")), 0, List.of()));
    }

    @Test
    public void describesValues() {
        var sz = new android.util.Size(640, 480);
        var rc = new Rect(0, 0, 640, 480);
        var a = new WrapperAdapter(sz, rc, 90);
        var info = new ResolutionInfo(sz, rc, 90);
        // For the same size, crop and rotation, the three-argument adapter matches
        // ResolutionInfo's text and hash. Equality also depends on rotation.
        assertEquals(List.of(info.toString(), info.hashCode()), List.of(a.toString(), a.hashCode()));
        assertEquals(a, new WrapperAdapter(sz, rc, 90));
        assertNotEquals(a, new WrapperAdapter(sz, rc, 0));
        Uri u = Uri.parse("content://a/b");
        var d = new android.content.ClipDescription("l", new String[] {"image/png"});
        // A non-null third Uri selects PlatformContentInfo. After SDK_INT is set to 24 and no
        // third Uri is given, CompatContentInfo is chosen; SDK_INT stays 24 for the rest of this
        // test.
        assertTrue(new WrapperAdapter(u, d, Uri.parse("https://x/y")).delegate instanceof PlatformContentInfo);
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 24);
        assertTrue(new WrapperAdapter(u, d, null).delegate instanceof CompatContentInfo);
        var o = new Outcome();
        assertEquals("[Result: <Value: " + o + ">]", new WrapperAdapter(13, o).toString());
    }

    @Test
    public void forwardsConfig() {
        var calls = new LinkedHashSet<Object>();
        // The proxy records each argument array in insertion order. Arrays compare by identity, so
        // repeated {k} arrays are separate entries. Because && binds tighter than ?:, boolean
        // methods answer true, OptionPriority methods answer null, and every other method answers
        // with the set itself.
        var cfg = (OptionConfig) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {OptionConfig.class},
                (p, m, args) -> calls.add(args) && m.getReturnType() == boolean.class ? true
                        : m.getReturnType() == OptionPriority.class ? null : calls);
        var a = new WrapperAdapter(5, cfg);
        var k = new ConfigOption();
        assertEquals(Arrays.asList(calls, null, calls, calls, calls, calls, true), Arrays.asList(a.retrieveOption(k),
                a.collectLatest(k), a.foldValue(k, "d"), a.collectValue(k, null), a.getEntries(), a.collectSet(k), a.collectAny(k)));
        a.setObserver(null);
        // getEntries takes no arguments, so the proxy sees a null array. setObserver(null) adds
        // the last entry, a one-element array holding null.
        assertArrayEquals(new Object[][] {{k}, {k}, {k, "d"}, {k, null}, null, {k}, {k}, {null}}, calls.toArray());
        var f = new WrapperAdapter(5, new futures.CombinedFuture());
        var cb = new concurrent.FutureCallback() {};
        // The first completer attaches and returns the future's description. A second attach
        // throws because the result may be set only once.
        assertEquals("ListFuture[" + f + "]", f.attachCompleter(cb));
        assertEquals("The result can only set once!",
                assertThrows(IllegalStateException.class, () -> f.attachCompleter(cb)).getMessage());
    }

    @Test
    public void finishesTask() {
        var tc = new tasks.TaskCompletion();
        new WrapperAdapter(new handles.TaskHandle(), new PurchaseListener(tc)).consume("v");
        // Consuming a value through the TaskHandle cancels the task, so reading the result throws
        // CancellationException.
        assertThrows(java.util.concurrent.CancellationException.class, tc.completionSource::getResult);
        var q = new CaptureSessionOnClosedNotCalledQuirk();
        // The delegate is the list element that is a CaptureSessionOnClosedNotCalledQuirk, or null
        // when the list holds none.
        assertSame(q, new WrapperAdapter(new PurchaseListener(List.of("x", q))).delegate);
        assertNull(new WrapperAdapter(new PurchaseListener(List.of("x"))).delegate);
    }
}
