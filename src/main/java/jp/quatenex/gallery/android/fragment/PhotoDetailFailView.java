package jp.quatenex.gallery.android.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * Failure panel of the photo detail pages (theme image viewer, album image end page). The callers
 * pick the message by error code: 1 a network or other failure, 2 an expired or removed image
 * (HTTP 403/404), 4 an image that could not be decoded, 5 a server that is not available
 * (HTTP 5xx). Any other code shows the generic load failure.
 */
public class PhotoDetailFailView extends LinearLayout {

    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_EXPIRED = 2;
    public static final int ERROR_LOAD = 4;
    public static final int ERROR_NOT_AVAILABLE = 5;

    private final TextView messageView;
    private int errorType;

    public PhotoDetailFailView(Context context) {
        this(context, null);
    }

    public PhotoDetailFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xffffffff);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setErrorLayout(ERROR_NETWORK);
    }

    public void setErrorLayout(int type) {
        errorType = type;
        messageView.setText(messageFor(type));
    }

    public int getErrorType() {
        return errorType;
    }

    private static int messageFor(int type) {
        switch (type) {
            case ERROR_NETWORK:
                return R.string.gallery_network_error;
            case ERROR_EXPIRED:
                return R.string.gallery_expired_error;
            case ERROR_NOT_AVAILABLE:
                return R.string.gallery_not_available;
            case ERROR_LOAD:
            default:
                return R.string.gallery_load_fail;
        }
    }
}
