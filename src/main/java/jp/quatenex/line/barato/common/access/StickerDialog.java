/*
 * Base for sticker dialogs in the black, title-less theme. Subclasses take a package id plus click
 * and id-change listeners, and AccessService.createStickerDialog supplies one.
 */
package jp.quatenex.line.barato.common.access;

import android.app.Dialog;
import android.content.Context;

public abstract class StickerDialog extends Dialog {

    public StickerDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
    }
    
    public abstract void setPackageId(long packageId);
    
    public abstract void setOnStickerClickListener(OnStickerClickListener listener);
    
    public abstract void setOnIdChangedListener(OnIdChangedListener listener);
}
