/*
 * Lets an ImageSource passed as the extra object choose the drawable built around a cached bitmap,
 * and falls back to the library default otherwise; BaseImageFactory installs one on every loader.
 */
package unnamed;

import android.content.Context;

final class CustomDrawableCreator
extends jp.quatenex.toybox.drawablefactory.DrawableFactory
{
    @Override
    public final jp.quatenex.toybox.drawablefactory.ManagedDrawable createDrawable(final Context context, final String url, final Object o,
            final jp.quatenex.toybox.drawablefactory.CachedDrawable f, final jp.quatenex.toybox.drawablefactory.LoadCallback u)
    {
        if (o instanceof ImageSource)
        {
            return ((ImageSource)o).createDrawable(context, f, u);
        }
        return super.createDrawable(context, url, o, f, u);
    }
}
