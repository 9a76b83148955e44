package jp.quatenex.line.barato.common.access;

/**
 * Columns read from a message cursor via AppAccess.getMessageField.
 */
public enum MessageColumn {

    MESSAGE_LOCAL_ID,
    MESSAGE_SERVER_ID,
    MESSAGE_EXTRA_DOWNLOAD_URL,
    MESSAGE_EXTRA_PREVIEW_URL,
    MESSAGE_CREATED_TIME,
    MESSAGE_FROM_MID,
    MESSAGE_OBS_POP,
}
