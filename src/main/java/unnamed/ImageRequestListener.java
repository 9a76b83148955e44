package unnamed;

import android.content.Context;

import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.DrawableFactory;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * ImageRequest extras choose their own drawable type; other keys get the plain drawable.
 */
final class ImageRequestListener extends DrawableFactory {

    @Override
    public final ManagedDrawable createDrawable(Context context, String key, Object extra, CachedDrawable holder,
            LoadCallback callback) {
        if (extra instanceof ImageRequest) {
            return ((ImageRequest) extra).createDrawable(context, holder, callback);
        }
        return super.createDrawable(context, key, extra, holder, callback);
    }
}
