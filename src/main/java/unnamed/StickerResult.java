/*
 * Plain result holder; in these files findStickerInfo reads metaInfo and StickerPackageLoadTask
 * reads stickerPackage.
 */
package unnamed;

import java.util.List;

import jp.quatenex.line.barato.model.Sticon;
import jp.quatenex.line.barato.model.StickerPackage;

public final class StickerResult {
	public boolean done;
	public int count;
	public StickerPackage stickerPackage;
	public List items;
	public List stickers;
	public Sticon metaInfo;
}
