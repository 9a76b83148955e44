/*
 * Holds three lookup tables, indexed by enum ordinal, that give each listed DownloadState,
 * StickerConditionType and DetailState constant a small case number counting up from 1, so code
 * can branch on those enums by number.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import jp.quatenex.line.barato.activity.shop.DetailState;
import unnamed.DownloadState;
import unnamed.StickerConditionType;

final class StickerStateSwitchMap
{

    StickerStateSwitchMap()
    {
    }

    /**
     * Each table is sized to its enum's values().length, so every constant has a slot. Any
     * constant not assigned below keeps 0, which matches none of the numbered cases.
     */
    static final int $SwitchMap$unnamed$DownloadState[];
    static final int $SwitchMap$unnamed$StickerConditionType[];
    static final int $SwitchMap$jp$naver$line$barato$activity$shop$DetailState[];

    static 
    {
        $SwitchMap$unnamed$DownloadState = new int[DownloadState.values().length];
        // Each assignment has its own catch. If a named constant is absent from the enum at run
        // time, the NoSuchFieldError is swallowed, that slot stays 0, and the remaining entries
        // are still filled.
        try
        {
            $SwitchMap$unnamed$DownloadState[DownloadState.DOWNLOADING.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$unnamed$DownloadState[DownloadState.DOWNLOADED.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$unnamed$DownloadState[DownloadState.NEED_DOWNLOAD.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$unnamed$DownloadState[DownloadState.DELETED.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        $SwitchMap$unnamed$StickerConditionType = new int[StickerConditionType.values().length];
        try
        {
            $SwitchMap$unnamed$StickerConditionType[StickerConditionType.BUDDY_ANY.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$unnamed$StickerConditionType[StickerConditionType.INSTALL_ANDROID.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$unnamed$StickerConditionType[StickerConditionType.MISSION_ANY.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$unnamed$StickerConditionType[StickerConditionType.MUSTBUY_ANY.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        // Only PROGRESS and PRESENT_CONFIRM get numbers here (1 and 2); every other DetailState
        // maps to 0.
        $SwitchMap$jp$naver$line$barato$activity$shop$DetailState = new int[DetailState.values().length];
        try
        {
            $SwitchMap$jp$naver$line$barato$activity$shop$DetailState[DetailState.PROGRESS.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$activity$shop$DetailState[DetailState.PRESENT_CONFIRM.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
