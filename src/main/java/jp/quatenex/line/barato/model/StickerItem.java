/*
 * Models one emoji, emoticon or sticon as a type and keyword plus the inherited first, index and
 * second values, which toString labels package id, package version and sticon code. The factories
 * choose the type from code ranges and fill the index and keyword from SticonCache where the
 * caller does not give them. toCodeString builds the text encoding of the item, toDisplayString a
 * readable form, and toString a debug dump that prints each code point as its UTF-16 units in hex.
 */
package jp.quatenex.line.barato.model;

import unnamed.SticonCache;

public final class StickerItem extends IndexedStickerKey {
    public final StickerType type;

    /**
     * スティコンのキーワード
     */
    public final String keyword;

    private StickerItem(StickerType type, int packageId, int index, int sticonCode,
            String keyword) {
        super(packageId, index, sticonCode);
        this.type = type;
        this.keyword = keyword;
    }

    /**
     * Codes 1048576 to 1049017 become package 1 emoticons shifted up by 256, with the keyword from
     * SticonCache; for example 1048576 becomes 1048832. Any other code is a plain emoji with
     * package and index -1 and no keyword.
     */
    public static final StickerItem fromEmojiCode(int code) {
        StickerItem sticker;
        // 絵文字とエモティコン範囲範囲の判定
        if (1048576 <= code && code <= 1049017) {
            final SticonCache cache = SticonCache.getInstance();
            int packageId = 1;
            int index = cache.getCount(packageId);
            int emoticonCode = code + 256;
            String keyword = cache.getPath(emoticonCode);
            sticker = new StickerItem(StickerType.EMOTICON, packageId, index, emoticonCode, keyword);
        } else {
            sticker = new StickerItem(StickerType.EMOJI, -1, -1, code, null);
        }
        return sticker;
    }

    /**
     * Only package 1 with a code from 1048832 to 1049017 counts as an emoticon, and everything
     * else is a sticon; the package version is stored as the index.
     */
    public static final StickerItem createSticon(int packageId, int packageVersion,
            int sticonCode, String keyword) {
        final StickerType type;
        if (packageId == 1 &&
                1048832 <= sticonCode && sticonCode <= 1049017) {
            type = StickerType.EMOTICON;
        } else {
            type = StickerType.STICON;
        }
        return new StickerItem(type, packageId, packageVersion, sticonCode, keyword);
    }

    /**
     * Uses the same type rule as createSticon, but the index is SticonCache's count for the
     * package rather than a version the caller gives.
     */
    public static final StickerItem createSticonWithCode(int packageId, int sticonCode, String emojiKey) {
        final StickerType type;
        if (packageId == 1 &&
                1048832 <= sticonCode && sticonCode <= 1049017) {
            type = StickerType.EMOTICON;
        } else {
            type = StickerType.STICON;
        }
        return new StickerItem(
                type, packageId, SticonCache.getInstance().getCount(packageId), sticonCode, emojiKey);
    }

    /**
     * EMOJI writes its code point as is, while EMOTICON undoes the +256 shift from fromEmojiCode,
     * so 1048832 is written as 1048576. Character.toChars throws IllegalArgumentException for any
     * value that is not a valid code point.
     */
    public final String toCodeString() {
        final StringBuilder sb = new StringBuilder();

        switch (type) {
        case EMOJI:
            sb.append(Character.toChars(second));
            break;
        case EMOTICON:
            sb.append(Character.toChars(second - 256));
            break;
        case STICON:
            // The sticon text is a prefix code point 1048576 + first*256 + index, then the
            // sticon code, the keyword, and 1114111 as terminator. For example, package 2 with
            // index 3 gives 1048576+512+3=1049091.
            sb.append(Character.toChars(
                    1048576 + (first << 8) + index));
            sb.append(Character.toChars(second));
            sb.append(keyword);
            sb.append(Character.toChars(1114111));
            break;
        }
        return sb.toString();
    }

    /**
     * An emoji shows as the character itself, and an emoticon or sticon with keyword k shows as
     * "(k)".
     */
    public final String toDisplayString() {
        final StringBuilder sb = new StringBuilder();

        switch (type) {
        case EMOJI:
            sb.append(Character.toChars(second));
            break;
        case EMOTICON:
        case STICON:
            sb.append("(").append(keyword).append(")");
            break;
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Prints first, index and second under the labels package id, package version and sticon
        // code.
        sb.append("packageId=").append(first)
            .append(", packageVersion=").append(index)
            .append(", sticonCode=").append(second)
            .append(", keyword=").append(keyword)
            .append(", SticonCode=");

        switch (type) {
        case EMOJI: {
            char[] chars = Character.toChars(second);
            // Reads two UTF-16 units, so the code must be a supplementary code point of at least
            // 65536; below that, toChars returns one char and chars[1] throws
            // ArrayIndexOutOfBoundsException.
            sb.append(String.format("[%1$X][%2$X]", (int)chars[0], (int)chars[1]));
            break;
        }
        case EMOTICON: {
            char[] chars = Character.toChars(second - 256);
            sb.append(String.format("[%1$X][%2$X]", (int)chars[0], (int)chars[1]));
            break;
        }
        case STICON: {
            // pkgId, pkgVer, second を複数コードポイントに分けて格納し、最後に自身のKeyword、次いで区切り文字を書き込む

            char[] pkgCodes = Character.toChars(1048576 + (first << 8) + index);
            char[] sticonCodes = Character.toChars(second);
            char[] sepCodes = Character.toChars(1114111);

            // PackageId, PackageVersion, Sticon Code, Keyword, Keyword separator
            String stickonCodeFormat = "[%1$X][%2$X][%3$X][%4$X][%5$s][%6$X][%7$X]";
            // Each code point prints as its surrogate pair: the prefix 1048576 prints as
            // [DBC0][DC00], and the terminator 1114111 prints as [DBFF][DFFF].
            sb.append(String.format(stickonCodeFormat,
                    (int)pkgCodes[0], (int)pkgCodes[1],
                    (int)sticonCodes[0], (int)sticonCodes[1],
                    keyword,
                    (int)sepCodes[0], (int)sepCodes[1]));
            break;
        }
        }
        return sb.toString();
    }
}
