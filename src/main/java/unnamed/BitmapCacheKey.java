/*
 * Identifies a cached bitmap by a category and a string built from its ids, with one static
 * factory per use. Equality and hashing read only the type and the key string. The own flag
 * therefore tags entries for selective clearing without changing which entry a lookup finds.
 */
package unnamed;

public final class BitmapCacheKey {
    private final BitmapCacheType type;
    private final String key;
    private final boolean own;

    /**
     * Joins the ids with underscores, so (3, 45, 2) gives "3_45_2". forStickerKey builds the same
     * string but a different type, so the two keys never compare equal.
     */
    public static final BitmapCacheKey forSticker(long pkgId, long stkId, long version) {
        return new BitmapCacheKey(BitmapCacheType.STICKER, new StringBuilder().append(pkgId)
                .append("_").append(stkId)
                .append("_").append(version)
                .toString());
    }
    
    public static final BitmapCacheKey forStickerKey(long pkgId, long stkId, long version) {
        return new BitmapCacheKey(BitmapCacheType.STICKER_KEY, new StringBuilder().append(pkgId)
                .append("_").append(stkId)
                .append("_").append(version)
                .toString());
    }

    /**
     * The type string is placed between the ids as given, so (7, "img", 2, 1) gives "7_img_2_1".
     */
    public static final BitmapCacheKey forRichContent(long pkgId, String type, int actionId, int version) {
        StringBuilder sb = new StringBuilder();
        sb.append(pkgId).append("_").append(type).append("_").append(actionId).append("_").append(version);
        return new BitmapCacheKey(BitmapCacheType.RICH_CONTENT, sb.toString());
    }

    public static final BitmapCacheKey forProfile(String mid) {
        return new BitmapCacheKey(BitmapCacheType.PROFILE, mid, false);
    }

    /**
     * forOwnProfile(true, m) equals forProfile(m) and reaches the same entry. The flag only
     * affects which entries clearOwnProfiles removes.
     */
    public static final BitmapCacheKey forOwnProfile(boolean own, String mid) {
        return new BitmapCacheKey(BitmapCacheType.PROFILE, mid, own);
    }

    public static final BitmapCacheKey forGroup(String groupId) {
        return new BitmapCacheKey(BitmapCacheType.GROUP, groupId);
    }

    private BitmapCacheKey(BitmapCacheType type, String key) {
        this(type, key, false);
    }

    private BitmapCacheKey(BitmapCacheType type, String key, boolean own) {
        this.type = type;
        this.key = key;
        this.own = own;
    }

    public final BitmapCacheType getType() {
        return this.type;
    }

    public final boolean isOwn() {
        return this.own;
    }

    /**
     * Uses the usual 31-multiplier scheme over the key, then the type. A null part contributes 0.
     */
    public final int hashCode() {
        int i = 0;
        if (this.key == null) {
            i = 0;
        } else {
            i = this.key.hashCode();
        }
        return (((31 + i) * 31) + (this.type != null ? this.type.hashCode() : 0));
    }

    /**
     * A null key matches only another null key. The type is compared with !=, which works because
     * each enum constant is a single instance.
     */
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj == null) {
                equal = false;
            } else if (getClass() != obj.getClass()) {
                equal = false;
            } else {
                BitmapCacheKey other = (BitmapCacheKey) obj;
                if (key == null) {
                    if (other.key != null) {
                        return false;
                    }
                } else if (!this.key.equals(other.key)) {
                    return false;
                }
                if (type != other.type) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public final String toString() {
        return "BitmapCacheKey [type=" + type + ", key=" + key + "]";
    }
}
