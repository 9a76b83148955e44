/*
 * Playback states held in the player's state and mapped to ints by PlayStateSwitchMap.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

enum PlayerState {
    IDLE,
    BUFFERFING,
    PLAYING,
    PAUSE,
    STOP,
    COMPLETE,
    DOWNLOADING,
    CLOSE;
}
