/*
 * An image view for the images of the items listed on the download screen; the two-argument
 * constructor forwards a defStyle of 0 to the three-argument one.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * DL画面でDLされる一覧のイメージを表示
 */
public class DownloadImageView extends ImageView {

	public DownloadImageView(Context context) {
        super(context);
    }
    public DownloadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DownloadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
