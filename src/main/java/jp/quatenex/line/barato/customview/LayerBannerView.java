/*
 * A banner layout that shows a layer's image and background color and reports taps to a callback.
 * A tap on the banner body reports the link and id, and a tap on the close image reports the id
 * through a timed callback. When the image cannot be shown, because the view or image is missing,
 * the bitmap is recycled, or an exception or out-of-memory error occurs, the callback's
 * onViewClick is called with this view.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import unnamed.LayerData;

public class LayerBannerView extends LinearLayout implements View.OnClickListener {

    LayerEventCallback listener;

    ImageView bannerImage;

    ImageView closeButton;

    LayerData bannerData = null;

    public LayerBannerView(final Context context) {
        super(context);
        initView();
    }

    public LayerBannerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layer_banner_view, this);
        this.bannerImage = (ImageView) findViewById(R.id.banner_img);
        // The banner body and the close image share this listener; onClick tells them apart by the
        // view passed in.
        setOnClickListener(this);
        this.closeButton = (ImageView) findViewById(R.id.banner_close_img);
        this.closeButton.setOnClickListener(this);
    }

    /**
     * バナー表示する
     *
     * @param data
     */
    public void setBannerData(final LayerData data) {
        // A null data leaves the current banner, data and color untouched.
        if (data == null) {
            return;
        }
        this.bannerData = data;
        setBannerImage(this.bannerData.getBannerImage());
        setBannerBgColor(this.bannerData.getBannerBgColor());
    }

    public void setBannerBgColor(final int color) {
        setBackgroundColor(color);
    }

    public void setBannerImage(final Bitmap bitmap) {
        try {
            // A null bitmap throws on isRecycled and lands in the Exception handler, which makes
            // the same onViewClick call as a recycled one.
            if (this.bannerImage != null && !bitmap.isRecycled()) {
                this.bannerImage.setImageBitmap(bitmap);
            } else if (this.listener != null) {
                this.listener.onViewClick(this);
            }
        } catch (final Exception e) {
            if (this.listener != null) {
                this.listener.onViewClick(this);
            }
        } catch (final OutOfMemoryError e) {
            if (this.listener != null) {
                this.listener.onViewClick(this);
            }
        }
    }

    public void setBannerImage(final byte[] bannerImage) {
        try {
            if (bannerImage != null && this.bannerImage != null) {
                // decodeByteArray returns null for undecodable bytes, which clears the image
                // rather than taking the failure path.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bannerImage, 0,
                        bannerImage.length);
                this.bannerImage.setImageBitmap(bitmap);
            } else if (this.listener != null) {
                this.listener.onViewClick(this);
            }
        } catch (final Exception e) {
            if (this.listener != null) {
                this.listener.onViewClick(this);
            }
        } catch (final OutOfMemoryError e) {
            if (this.listener != null) {
                this.listener.onViewClick(this);
            }
        }
    }

    @Override
    public void onClick(final View v) {

        // Clicks do nothing until both a listener and banner data are set.
        if (this.listener != null && this.bannerData != null) {
            if (this == v) {
                this.listener.onItemClick(this.bannerData.getLink(), this,
                        this.bannerData.getId());
            } else if (this.closeButton == v) {
                this.listener.onViewClickTimed(this, this.bannerData.getId());
            }
        }
    }

    public void setOnLayerBannerViewListener(final LayerEventCallback listener) {
        this.listener = listener;
    }
}
