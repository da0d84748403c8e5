// Stand-in for the desugared java.util.Objects of the Android build.
package j$.util;

public final class Objects {
    public static <T> T requireNonNull(T o) {
        return java.util.Objects.requireNonNull(o);
    }
}
