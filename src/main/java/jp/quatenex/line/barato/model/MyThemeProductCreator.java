/*
 * Rebuilds MyThemeProduct objects from a Parcel and creates typed arrays for the Parcelable
 * framework; it serves as the CREATOR of MyThemeProduct.
 */
package jp.quatenex.line.barato.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MyThemeProductCreator implements Parcelable.Creator<MyThemeProduct> {
    @Override
    public final MyThemeProduct createFromParcel(Parcel in) {
        return new MyThemeProduct(in);
    }

    @Override
    public final MyThemeProduct[] newArray(int size) {
        return new MyThemeProduct[size];
    }
}
