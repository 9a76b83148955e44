package jp.quatenex.line.barato.obs.service;

/**
 * The object storage operations; the URL ends in the name in lower case with ".nhn".
 */
public enum ObsObjectKind {
    OBJECT_INFO, RTS_URL, UPLOAD
}
