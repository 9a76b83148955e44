package jp.quatenex.toybox.drawablefactory;

import android.content.Context;

/**
 * Makes the drawable an ImageLoader hands out for a key; subclasses pick other drawable types by
 * key or extra.
 */
public class DrawableFactory {

	public ManagedDrawable createDrawable(Context context, String key, Object extra, CachedDrawable holder,
			LoadCallback callback) {
		return new ManagedDrawable(context.getResources(), holder, callback);
	}
}
