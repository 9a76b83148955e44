package jp.quatenex.gallery.android.fragment;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * Download progress of an original image on the photo detail pages. setProgress takes the
 * percentage (0-100) and the byte counts; the bar fills and the text shows loaded/total. When a
 * preview is already on screen the view keeps a transparent background so the preview stays
 * visible under the bar, otherwise it dims the page.
 */
public class PhotoDetailProgressView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView progressText;
    private boolean hasPreview;

    public PhotoDetailProgressView(Context context) {
        this(context, null);
    }

    public PhotoDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int width = (int) (200 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        progressText.setTextColor(0xffffffff);
        addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setHasPreview(false);
        setProgress(0f, 0L, 0L);
    }

    public void setHasPreview(boolean hasPreview) {
        this.hasPreview = hasPreview;
        setBackgroundColor(hasPreview ? 0x00000000 : 0xcc000000);
    }

    public boolean hasPreview() {
        return hasPreview;
    }

    public void setProgress(float percent, long totalBytes, long loadedBytes) {
        int value = Math.max(0, Math.min(100, Math.round(percent)));
        progressBar.setProgress(value);
        if (totalBytes <= 0L) {
            progressText.setText(R.string.gallery_loading);
            return;
        }
        Context context = getContext();
        progressText.setText(Formatter.formatShortFileSize(context, loadedBytes) + " / "
                + Formatter.formatShortFileSize(context, totalBytes));
    }
}
