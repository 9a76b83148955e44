/*
 * Service a video belongs to; LINE gets its token from the connection manager and allows message
 * deletion, the others get auth tokens from the channel cache.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

public enum ServiceType {
    LINE,
    CAFE,
    MYHOME;
}
