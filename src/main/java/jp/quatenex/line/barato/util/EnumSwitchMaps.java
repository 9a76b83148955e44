/*
 * Lookup tables from enum ordinals to small case numbers for ErrorCode and FailureReason, filled
 * once when the class loads. Each array is sized to its enum's values, and any constant not listed
 * keeps 0.
 */
package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.obs.FailureReason;

import unnamed.ErrorCode;

final class EnumSwitchMaps
{
    static final int[] $SwitchMap$unnamed$ErrorCode = new int[ErrorCode.values().length];

    static final int[] $SwitchMap$jp$naver$line$barato$obs$FailureReason;

    static {
        // Each entry sits in its own try, so a constant that cannot be resolved at run time throws
        // NoSuchFieldError, which is swallowed; that slot stays 0 and the other entries still
        // fill.
        try { $SwitchMap$unnamed$ErrorCode[ErrorCode.MESSAGE_DEFINED_ERROR.ordinal()] = 1; } catch (NoSuchFieldError e) { }
        try { $SwitchMap$unnamed$ErrorCode[ErrorCode.EXTERNAL_SERVICE_NOT_AVAILABLE.ordinal()] = 2; } catch (NoSuchFieldError e) { }
        try { $SwitchMap$unnamed$ErrorCode[ErrorCode.NOT_ALLOWED_ADD_CONTACT.ordinal()] = 3; } catch (NoSuchFieldError e) { }
        $SwitchMap$jp$naver$line$barato$obs$FailureReason = new int[FailureReason.values().length];
        try { $SwitchMap$jp$naver$line$barato$obs$FailureReason[FailureReason.CAPACITY_SHORTAGE_EXTERNAL_STORAGE.ordinal()] = 1; } catch (NoSuchFieldError e) { }
        try { $SwitchMap$jp$naver$line$barato$obs$FailureReason[FailureReason.EXPIRED_OR_NOTFOUND.ordinal()] = 2; } catch (NoSuchFieldError e) { }
        try { $SwitchMap$jp$naver$line$barato$obs$FailureReason[FailureReason.NOT_AVAILABLE_EXTERNAL_STORAGE.ordinal()] = 3; } catch (NoSuchFieldError e) { }
        try { $SwitchMap$jp$naver$line$barato$obs$FailureReason[FailureReason.NOT_CONNECTED.ordinal()] = 4; } catch (NoSuchFieldError e) { }
        // UNKNOWN gets 5, which keeps it apart from unlisted reasons that stay at 0.
        try { $SwitchMap$jp$naver$line$barato$obs$FailureReason[FailureReason.UNKNOWN.ordinal()] = 5; } catch (NoSuchFieldError e) { }
    }
}
