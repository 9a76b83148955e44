package com.linecorp.linekeep.util;

import android.net.Uri;

import com.linecorp.linekeep.bo.KeepContentBO;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.line.barato.R;

import unnamed.KeepContext;

/** The photo picker's check: refuses a photo that the user has already kept from this file. */
public class KeepImageFileAddCallbackImpl implements LineGalleryActivity.FileAddCallback {

    private final KeepContentBO bo;

    private final String userId;

    public KeepImageFileAddCallbackImpl(KeepContentBO bo, String userId) {
        this.bo = bo;
        this.userId = userId;
    }

    @Override
    public String checkFile(Uri uri) {
        return bo.getDatabase().isKept(uri.toString(), userId)
                ? KeepContext.getApplication().getString(R.string.keep_error_already_kept) : null;
    }
}
