package unnamed;

import android.os.Build;
import android.os.Parcelable;

public final class ParcelableFactory
{
	/**
	 * The returned creator wraps the given listener in an OverlayClickListener.
	 */
	public static Parcelable.Creator createCreator(EditDialogListener listener)
    {
        if(Build.VERSION.SDK_INT >= 13)
            ParcelableCreatorApi13.create(listener);
        return new OverlayClickListener(listener);
    }
}
