/*
 * Serializable sticker reference, either copied from a StickerInfo or filled in field by field. It
 * is valid only with a positive sticker id and the private valid flag set. That flag is cleared
 * only inside this class, for the shared EMPTY placeholder.
 */
package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.access.StickerType;

public final class StickerModel extends BaseModel implements Serializable {
    
    private static final long serialVersionUID = -473825453L;
    
    public static final StickerModel EMPTY;
    
    static {
        EMPTY = new StickerModel();
        EMPTY.valid = false;
    }

	public long stickerId;
	
	public long packageId;
	
	public long version;
	
	public int width;
	
	public int height;

	public StickerType type = StickerType.NONE;
	
	private boolean valid = true;

	/**
	 * Transient, so Java serialization does not write it and it comes back null; the StickerInfo
	 * constructor leaves it unset.
	 */
	public transient String text;
	
    public StickerModel() {
        super();
    }
    
    public StickerModel(StickerInfo info) {
        this.stickerId = info.getStickerId();
        this.packageId = info.getPackageId();
        this.version = info.getVersion();
        this.width = info.getWidth();
        this.height = info.getHeight();
        this.type = info.getType();
    }

    @Override
    public final boolean isValid() {
        return valid && 0 < stickerId;
    }

}
