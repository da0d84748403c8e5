// Stand-in for the camera-session quirk marking devices that never report a closed session.
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureSessionOnClosedNotCalledQuirk {
}
