/*
 * Holds a table from MediaKind ordinals to case numbers: PHOTO 1, VIDEO 2, SNAP 3, COVER 4, and
 * every other kind 0. It is sized to MediaKind.values(), so any ordinal is a valid index.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.myhome.android.model2.MediaKind;

final class MediaTypeSwitchMap
{

    static final int $SwitchMap$jp$naver$myhome$android$model2$MediaType[];

    static 
    {
        $SwitchMap$jp$naver$myhome$android$model2$MediaType = new int[MediaKind.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError on one constant still leaves the
        // rest filled.
        try
        {
            $SwitchMap$jp$naver$myhome$android$model2$MediaType[MediaKind.PHOTO.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$jp$naver$myhome$android$model2$MediaType[MediaKind.VIDEO.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$jp$naver$myhome$android$model2$MediaType[MediaKind.SNAP.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$jp$naver$myhome$android$model2$MediaType[MediaKind.COVER.ordinal()] = 4;
        }
        catch(NoSuchFieldError e) { }
    }
}
