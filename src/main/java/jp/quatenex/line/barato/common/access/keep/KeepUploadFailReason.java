package jp.quatenex.line.barato.common.access.keep;

/** Why an upload to Keep stopped before the server answered. */
public enum KeepUploadFailReason {
    /** The file to upload is gone from the device. */
    UPLOAD_TARGET_FILE_NOT_FOUND,
    /** The file cannot be kept, e.g. a video over the length or size limit. */
    FEATURE_NOT_SUPPORTED,
    /** The device's storage could not be read or written. */
    EXTERNAL_STORAGE_INACCESSIBLE,
    /** The network failed. */
    NETWORK_ERROR,
    GENERAL_ERROR
}
