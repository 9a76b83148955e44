/*
 * Lists the media kinds a capture or pick can target, each fixing a MIME type, capture and pick
 * actions, content values keys, a media store collection and a result request code. UNDEFINED
 * carries empty strings, a null collection and request code 0.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public enum MediaCaptureType {

    /**
     * Arguments in constructor order: MIME type, capture action, description key, title key,
     * content Uri, request code, pick action.
     */
    UNDEFINED("", "", "", "", null, 0, ""), 
    IMAGE("image/*", "android.media.action.IMAGE_CAPTURE", "description", "title",
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1025, Intent.ACTION_GET_CONTENT), 
    VIDEO("video/*", MediaStore.ACTION_VIDEO_CAPTURE, "description", "title",
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1027, Intent.ACTION_PICK);

    /**
     * Set as the intent type by the picking subclass.
     */
    private final String mimeType;
    private final String captureAction;
    private final String descriptionKey;
    private final String titleKey;
    /**
     * Collection that launch() inserts an image row into; null for UNDEFINED.
     */
    private final Uri contentUri;
    private final int requestCode;
    /**
     * Action used by the picking subclass instead of the capture action.
     */
    private final String pickAction;

    MediaCaptureType(String mimeType, String captureAction, String descriptionKey, String titleKey, Uri contentUri,
            int requestCode, String pickAction) {
        this.mimeType = mimeType;
        this.captureAction = captureAction;
        this.descriptionKey = descriptionKey;
        this.titleKey = titleKey;
        this.contentUri = contentUri;
        this.requestCode = requestCode;
        this.pickAction = pickAction;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getCaptureAction() {
        return captureAction;
    }

    public final String getDescriptionKey() {
        return descriptionKey;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final Uri getContentUri() {
        return contentUri;
    }

    public final String getTitleKey() {
        return titleKey;
    }

    public final String getPickAction() {
        return pickAction;
    }
}
