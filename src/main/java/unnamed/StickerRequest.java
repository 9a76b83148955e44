/*
 * Mutable request value passed to StickerManager's packageRequests. Which fields matter depends on
 * type, and fields that are not set keep their defaults. equals and hashCode cover all six fields,
 * so two requests built the same way are equal.
 */
package unnamed;

public final class StickerRequest {
	public int packageId;
	public long stickerPkgId;
	public int stickerIndex;
	public int newFlag;
	public boolean showNewBadge;
	public final StickerRequestType type;

	public StickerRequest(StickerRequestType type) {
		this.type = type;
	}

	@Override
	public final int hashCode() {
		// The cast keeps only the low 32 bits of stickerPkgId, so ids that differ only above those
		// bits share a hash but are still told apart by equals; 1231 and 1237 match
		// Boolean.hashCode.
		return (((((this.newFlag + 31) * 31 + this.packageId) * 31 + (int)this.stickerPkgId) * 31 + (this.showNewBadge?1231:1237)) * 31 + this.stickerIndex) * 31 + (this.type == null?0:this.type.hashCode());
	}

	@Override
	public final boolean equals(Object obj) {
		boolean result = true;
		if(this != obj) {
			if(obj == null) {
				result = false;
			} else if(this.getClass() != obj.getClass()) {
				result = false;
			} else {
				StickerRequest other;
				if(this.newFlag != (other = (StickerRequest)obj).newFlag) {
					result = false;
				} else if(this.packageId != other.packageId) {
					result = false;
				} else if(this.stickerPkgId != other.stickerPkgId) {
					result = false;
				} else if(this.showNewBadge != other.showNewBadge) {
					result = false;
				} else if(this.stickerIndex != other.stickerIndex) {
					result = false;
				} else if(this.type != other.type) {
					result = false;
				}
			}
		}

		return result;
	}
}
