package content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Content info for API 25 and above, backed by the platform's InputContentInfo and its checks.
public class PlatformContentInfo {
    public final InputContentInfo info;

    public PlatformContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The platform class throws on a null content URI or description.
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
