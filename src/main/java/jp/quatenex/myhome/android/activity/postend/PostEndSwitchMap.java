/*
 * Two lookup tables that turn enum ordinals into small case numbers, so code can branch on
 * PostErrorCode and PostParamsType values with plain integers. Each array is sized to its enum's
 * values(), so every ordinal is a valid index and unlisted constants read 0. Both tables are
 * filled once, in the static block, when the class first loads.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.myhome.android.model2.PostParamsType;

import unnamed.PostErrorCode;

/**
 * Two ordinal-to-case maps. PostErrorCode runs DELETED_POST 1 to NOTFOUND_LINE_USER 6;
 * PostParamsType is ERROR 1, POST 2, UNDEFINED 3. Anything else stays 0.
 */
final class PostEndSwitchMap
{

    static final int $SwitchMap$unnamed$PostErrorCode[];
    /**
     * Indexed by PostParamsType ordinals.
     */
    static final int $SwitchMap$jp$naver$myhome$android$model2$PostItemType[];

    static 
    {
        $SwitchMap$unnamed$PostErrorCode = new int[PostErrorCode.values().length];
        // Each assignment has its own try, so a NoSuchFieldError on one constant stops neither the
        // others nor the second table; that constant just reads 0.
        try
        {
            $SwitchMap$unnamed$PostErrorCode[PostErrorCode.DELETED_POST.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$unnamed$PostErrorCode[PostErrorCode.BLINDED_POST.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$unnamed$PostErrorCode[PostErrorCode.ACCESS_DENIED_EXCEPTION.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$unnamed$PostErrorCode[PostErrorCode.BLOCKED_USER.ordinal()] = 4;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$unnamed$PostErrorCode[PostErrorCode.HOME_INACTIVE.ordinal()] = 5;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$unnamed$PostErrorCode[PostErrorCode.NOTFOUND_LINE_USER.ordinal()] = 6;
        }
        catch(NoSuchFieldError e) { }
        $SwitchMap$jp$naver$myhome$android$model2$PostItemType = new int[PostParamsType.values().length];
        try
        {
            $SwitchMap$jp$naver$myhome$android$model2$PostItemType[PostParamsType.ERROR.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$jp$naver$myhome$android$model2$PostItemType[PostParamsType.POST.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$jp$naver$myhome$android$model2$PostItemType[PostParamsType.UNDEFINED.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
    }
}
