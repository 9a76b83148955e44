package com.linecorp.linekeep.bo;

import com.linecorp.linekeep.dto.KeepContentDTO;

import unnamed.KeepUploadCommand;

/** Told on the main thread when a content was saved on this device or could not be handled. */
public interface KeepContentListener {

    void onContentCreated(KeepUploadCommand uploadCommand, KeepContentDTO content);

    /** clientId may be empty when the error is not about one content. */
    void onContentError(String clientId, Exception e);
}
