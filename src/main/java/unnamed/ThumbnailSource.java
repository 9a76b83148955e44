package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * A more-menu icon or banner image: the file of the given size under the item's iconUrlBase. It
 * is cached on disk under the item's id, version and size, so a new version loads again.
 */
public final class ThumbnailSource extends ImageSource
{
    public final long id;
    public final long version;
    public final IconImageSize size;
    public final String urlBase;

    public ThumbnailSource(long id, long version, IconImageSize size, String urlBase)
    {
        this.id = id;
        this.version = version;
        this.size = size;
        this.urlBase = urlBase;
    }

    @Override
    public String getUrl()
    {
        String base = StringUtils.nullToEmpty(urlBase);
        if (!base.startsWith("http"))
            base = ShopUrls.getMoreMenuPrefix() + base;
        return base.endsWith("/") ? base + size.suffix : base + "/" + size.suffix;
    }

    @Override
    public File getFile()
    {
        File dir = new File(ApplicationHolder.getContext().getCacheDir(), "moremenu");
        dir.mkdirs();
        return dir;
    }

    @Override
    public String getFileName()
    {
        return id + "_" + version + "_" + size.id;
    }

    @Override
    public ManagedDrawable createDrawable(Context context, CachedDrawable cached, LoadCallback callback)
    {
        if (size != IconImageSize.TOPBANNER)
            return super.createDrawable(context, cached, callback);
        Resources res = context.getResources();
        return new TopBannerDrawable(res.getDimensionPixelSize(R.dimen.home_topbanner_image_scale), res, cached, callback);
    }
}
