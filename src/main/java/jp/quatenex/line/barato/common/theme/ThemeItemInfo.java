/*
 * Parcelable bundle of theme resources aimed at one view id, filled by chained addResource calls
 * and rebuilt on the receiving side through CREATOR. writeToParcel emits the view id and then the
 * typed list of ResourceInfo. The Parcel constructor reads them back in that order with
 * ResourceInfo.CREATOR. Each ResourceInfo holds a ThemeAttribute and either a ColorInfo or an
 * ImageInfo, with the other left null.
 */
package jp.quatenex.line.barato.common.theme;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.common.theme.ThemeMetaLoader.ColorInfo;
import jp.quatenex.line.barato.common.theme.ThemeMetaLoader.ImageInfo;
import unnamed.ViewIds;

/**
 * アイテム単位のテーマ通知パラメータをまとめて保持します。
 */
public class ThemeItemInfo implements Parcelable {
	/** アイテム単位の適用先View */
	final int viewId;

	/** アイテム単位のリソース群 */
	final List resInfos;

	public ThemeItemInfo() {
		this(ViewIds.root_view_id);
	}

	public ThemeItemInfo(int viewId) {
		this.viewId = viewId;
		resInfos = new ArrayList();
	}

	/**
	 * Returns this so several colors can be added in one chained expression. This method only
	 * builds color entries; image entries come from the ResourceInfo image constructor.
	 */
	public final ThemeItemInfo addResource(ColorInfo colorInfo, ThemeAttribute type) {
		resInfos.add(new ResourceInfo(colorInfo, type));
		return this;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The order must match the Parcel constructor: the int view id first, then the list.
    	dest.writeInt(viewId);
    	dest.writeTypedList(resInfos);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ThemeItemInfo createFromParcel(Parcel source) {
            return new ThemeItemInfo(source);
        }
        @Override
        public ThemeItemInfo[] newArray(int size) {
            return new ThemeItemInfo[size];
        }
    };

    /**
     * Reads in write order. readTypedList fills the new list using ResourceInfo.CREATOR.
     */
    public ThemeItemInfo(Parcel source){
    	viewId = source.readInt();
    	resInfos = new ArrayList();
    	source.readTypedList(resInfos, ResourceInfo.CREATOR);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("viewId=").append(viewId);
        sb.append("resInfos=[");
        // resInfos is a raw List. The cast holds because addResource and readTypedList only ever
        // add ResourceInfo objects.
        for (ResourceInfo resInfo : (List<ResourceInfo>) resInfos) {
            sb.append(" ").append(resInfo.toString());
        }
        sb.append(" ]");
        return sb.toString();
    }

    /**
     * テーマのアプリ内宣言した属性でのリソースを保持する。
     */
    public static class ResourceInfo implements Parcelable {


    	/**リソースの種類*/
    	final ThemeAttribute type;

    	/*リソースがDrawableの場合、そのイメージインフォメーション*/
    	final ImageInfo imageInfo;

    	/*リソースがColorの場合、その色情報*/
    	final ColorInfo colorInfo;

    	/**
    	 * 画像リソースの情報を作成します。
    	 */
    	public ResourceInfo(ImageInfo imageInfo, ThemeAttribute type) {
    		// Each constructor sets exactly one of imageInfo and colorInfo. toString and
    		// writeToParcel both handle the other being null.
    		this.imageInfo = imageInfo;
    		this.colorInfo = null;
    		this.type = type;
    	}

    	public ResourceInfo(ColorInfo colorInfo, ThemeAttribute type) {
    		this.colorInfo = colorInfo;
    		this.imageInfo = null;
    		this.type = type;
    	}

    	@Override
        public int describeContents() {
            return 0;
        }

    	@Override
        public void writeToParcel(Parcel dest, int flags) {
    		// Color, then image, then the attribute: the Parcel constructor reads these three in
    		// the same order, so reordering either side misreads the data. writeParcelable writes
    		// a null marker for whichever info is unset.
    		dest.writeParcelable(colorInfo, flags);
        	dest.writeParcelable(imageInfo, flags);
        	// Stored as an ordinal, so reordering the ThemeAttribute constants changes what an
        	// already written value means.
        	dest.writeInt(type.ordinal());

    	}

    	  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    	        @Override
    	        public ResourceInfo createFromParcel(Parcel source) {
    	            return new ResourceInfo(source);
    	        }
    	        @Override
    	        public ResourceInfo[] newArray(int size) {
    	            return new ResourceInfo[size];
    	        }
    	    };

    	    public ResourceInfo(Parcel source){
    	    	// This class's loader is passed so the ColorInfo and ImageInfo classes can be
    	    	// resolved while unparceling.
    	    	final ClassLoader cl = getClass().getClassLoader();
    	    	colorInfo = source.readParcelable(cl);
    	    	imageInfo = source.readParcelable(cl);
    	    	type = ThemeAttribute.fromOrdinal(source.readInt());
    	    }

    	    @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder();
                sb.append("Type=").append(type);
                // Only the info that was set is printed, after the type.
                if (imageInfo != null){
                    sb.append(", imageInfo=[").append(imageInfo.toString()).append("]");
                }
                if (colorInfo != null){
                    sb.append(", colorInfo=[").append(colorInfo.toString()).append("]");
                }

                return sb.toString();
            }

    }
}
