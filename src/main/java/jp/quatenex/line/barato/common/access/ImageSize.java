/*
 * Two image size choices, handed out by AccessManager.getImageSize.
 */
package jp.quatenex.line.barato.common.access;

public enum ImageSize {

    NORMAL, SMALL;
}
