/*
 * Classifies a sticker by animation and sound, giving each kind a letter code and a numeric id,
 * and converts to a kind from flags, ids or codes. The ids 0 to 3 follow declaration order, so
 * each id is also the constant's ordinal, which StickerInfo relies on when it parcels the type.
 */
package jp.quatenex.line.barato.common.access;

import unnamed.StringUtils;

public enum StickerType {

    NONE("", 0),
    ANIMATION_TYPE("A", 1),
    SOUND_TYPE("S", 2),
    ANIMATION_SOUND_TYPE("AS", 3);
    
    private String code;
    private int typeId;

    /**
     * Returns the same number as getTypeId.
     */
    public final int getValue() {
        return typeId;
    }

    /** A sticker that only plays a sound is marked with the gray icon. */
    public final boolean hasGrayIcon() {
        return this == SOUND_TYPE;
    }

    /** A sticker that moves, with or without sound, is marked with the orange icon. */
    public final boolean hasOrangeIcon() {
        return this == ANIMATION_TYPE || this == ANIMATION_SOUND_TYPE;
    }

    public static StickerType fromFlags(boolean animated, boolean sound) {
        // Both flags give ANIMATION_SOUND_TYPE and one flag gives its own type, so (false, true)
        // is SOUND_TYPE; neither flag gives NONE.
        return (animated && sound) ? ANIMATION_SOUND_TYPE : (animated) ? ANIMATION_TYPE : (sound) ? SOUND_TYPE : NONE;
    }
    
    public static StickerType fromId(int typeId) {
        final StickerType[] types = values();
        // Ids outside 0 to 3, such as -1 or 4, give NONE instead of an index error.
        if (typeId >= 0 && typeId < types.length) {
            return types[typeId];
        }
        
        return NONE;
    }
    
    public static StickerType fromCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return NONE;
        }
        else if (ANIMATION_TYPE.code.equals(code)) {
            return ANIMATION_TYPE;
        }
        else if (SOUND_TYPE.code.equals(code)) {
            return SOUND_TYPE;
        }
        else if (ANIMATION_SOUND_TYPE.code.equals(code)) {
            return ANIMATION_SOUND_TYPE;
        }

        // Codes may also arrive as the numeric type id
        try {
            // "3" gives ANIMATION_SOUND_TYPE, while "0" matches none of the checks and falls
            // through to NONE. Text that is not a number throws NumberFormatException, which is
            // caught, and also ends at NONE.
            final int typeId = Integer.parseInt(code);
            if (typeId == ANIMATION_TYPE.typeId) {
                return ANIMATION_TYPE;
            }
            else if (typeId == SOUND_TYPE.typeId) {
                return SOUND_TYPE;
            }
            else if (typeId == ANIMATION_SOUND_TYPE.typeId) {
                return ANIMATION_SOUND_TYPE;
            }
        }
        catch (Throwable ignored) {
        }
        return NONE;
    }

    public final boolean hasAnimation() {
        switch (this) {
        case ANIMATION_TYPE:
        case ANIMATION_SOUND_TYPE:
            return true;
        default:
            return false;
        }
    }

    public final boolean hasSound() {
        switch (this) {
        case SOUND_TYPE:
        case ANIMATION_SOUND_TYPE:
            return true;
        default:
            return false;
        }
    }

    public final String getCode() {
        return code;
    }

    public final int getTypeId() {
        return typeId;
    }

    private StickerType(String code, int typeId) {
        this.code = code;
        this.typeId = typeId;
    }
}
