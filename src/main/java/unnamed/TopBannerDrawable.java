package unnamed;

import android.content.res.Resources;

import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * The top banner image, its intrinsic size multiplied by the banner scale.
 */
public final class TopBannerDrawable extends ManagedDrawable {

    private final float scale;

    public TopBannerDrawable(float scale, Resources resources, CachedDrawable holder, LoadCallback callback) {
        super(resources, holder, callback);
        this.scale = scale;
    }

    @Override
    public int getIntrinsicWidth() {
        int width = super.getIntrinsicWidth();
        return width <= 0 ? width : Math.round(width * scale);
    }

    @Override
    public int getIntrinsicHeight() {
        int height = super.getIntrinsicHeight();
        return height <= 0 ? height : Math.round(height * scale);
    }
}
