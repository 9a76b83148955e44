/*
 * Four playback states: off, normal, video ready, and video playing.
 */
package jp.quatenex.line.barato.activity.chathistory;

enum PlaybackState {
    OFF, NORMAL, VIDEO_READY, VIDEO_PLAY
}
