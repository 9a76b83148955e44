package unnamed;

import android.content.Context;

final class CustomDrawableCreator
extends jp.quatenex.toybox.drawablefactory.y
{
    @Override
    public final jp.quatenex.toybox.drawablefactory.ManagedDrawable a(final Context context, final String url, final Object o,
            final jp.quatenex.toybox.drawablefactory.f f, final jp.quatenex.toybox.drawablefactory.LoadCallback u)
    {
        // ImageSource keys choose their own drawable type; null and other keys use the inherited
        // creator.
        if (o instanceof ImageSource)
        {
            return ((ImageSource)o).createDrawable(context, f, u);
        }
        return super.a(context, url, o, f, u);
    }
}
