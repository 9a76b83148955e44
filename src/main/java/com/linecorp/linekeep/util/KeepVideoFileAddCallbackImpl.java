package com.linecorp.linekeep.util;

import android.net.Uri;

import com.linecorp.linekeep.bo.KeepContentBO;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.line.barato.R;

import unnamed.KeepContext;

/** The video picker's check: refuses a video that is already kept from this file. */
public class KeepVideoFileAddCallbackImpl implements LineGalleryActivity.FileAddCallback {

    private final KeepContentBO bo;

    public KeepVideoFileAddCallbackImpl(KeepContentBO bo) {
        this.bo = bo;
    }

    @Override
    public String checkFile(Uri uri) {
        return bo.getDatabase().isKept(uri.toString(), null)
                ? KeepContext.getApplication().getString(R.string.keep_error_already_kept) : null;
    }
}
