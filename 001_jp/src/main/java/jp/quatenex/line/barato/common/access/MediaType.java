package jp.quatenex.line.barato.common.access;

/**
 * Broad media categories.
 */
public enum MediaType {

    IMAGE, VIDEO, AUDIO, FILE;
}
