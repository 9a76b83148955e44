/*
 * Chooses the full image or the thumbnail when asking for a message image's URL.
 */
package jp.quatenex.line.barato.common.access;

public enum ImageMessageType {

    MESSAGE_IMAGE,
    MESSAGE_IMAGE_THUMB
}
