/*
 * Model holding an image URL, a thumbnail URL and an optional Bitmap, passed between components as
 * a Parcel. writeToParcel writes the three values in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR, an ImageModelCreator, calls that constructor.
 */
package jp.quatenex.line.barato.common.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;

public class ImageModel extends AbstractBaseModel {

    private static final long serialVersionUID = 1597087548756924449L;

    public static final Parcelable.Creator CREATOR = new ImageModelCreator();

    private final String imageUrl;
    private final String thumbnailUrl;
    private Bitmap bitmap;
    
    /* (non Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flg) {
        parcel.writeString(imageUrl);
        parcel.writeString(thumbnailUrl);
        // Bitmap is itself Parcelable, and a null bitmap is written as null and read back as null.
        parcel.writeParcelable(bitmap, flg);
    }

    public ImageModel(Parcel parcel) {
        // The read order must match writeToParcel exactly; changing one without the other shifts
        // every field.
        this.imageUrl = parcel.readString();
        this.thumbnailUrl = parcel.readString();
        this.bitmap = parcel.readParcelable(ImageModel.this.getClass().getClassLoader());
    }
}
