/*
 * The two triggers SoundEventHandler maps to the sound ids loaded by SoundEffectPlayer.
 */
package unnamed;

public enum SoundEvent {
    RECEIVE_MESSAGE_ON_TALK,
    SEND_MESSAGE;
}
