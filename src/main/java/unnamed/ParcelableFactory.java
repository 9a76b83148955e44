package unnamed;

import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class ParcelableFactory
{
	/**
	 * The returned creator hands parcels and array requests to the given callbacks.
	 */
	public static Parcelable.Creator createCreator(ParcelableCompatCreatorCallbacks listener)
    {
        return ParcelableCompat.newCreator(listener);
    }
}
