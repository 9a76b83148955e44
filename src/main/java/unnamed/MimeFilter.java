package unnamed;

import android.content.ClipDescription;

/**
 * Whether a MIME type is one that a drop target takes; the accepted types may hold wildcards,
 * such as "image/*". An unknown (null) type is never taken.
 */
final class MimeFilter {

    private MimeFilter() {
    }

    static boolean accepts(String mimeType, String[] acceptedTypes) {
        if (mimeType == null || acceptedTypes == null) {
            return false;
        }
        for (String acceptedType : acceptedTypes) {
            if (ClipDescription.compareMimeTypes(mimeType, acceptedType)) {
                return true;
            }
        }
        return false;
    }
}
