package com.linecorp.linekeep.bo;

import com.linecorp.linekeep.dto.KeepContentDTO;

import unnamed.KeepUploadCommand;

/**
 * Told on the main thread how an upload to Keep goes: each step and the bytes sent (the
 * content's status names the step, NORMAL when it is done), or why it stopped.
 */
public interface KeepUploadListener {

    void onUploadInProgress(KeepUploadCommand uploadCommand, KeepContentDTO content, long current, long destination);

    void onUploadCancelled(KeepUploadCommand uploadCommand, KeepContentDTO content, Exception e);
}
