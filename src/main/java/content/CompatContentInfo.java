package content;

import android.content.ClipDescription;
import android.net.Uri;

// Content info for API levels below 25: keeps the values as given.
public class CompatContentInfo {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    /**
     * No checks here; a null contentUri or description is kept as is.
     */
    public CompatContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
