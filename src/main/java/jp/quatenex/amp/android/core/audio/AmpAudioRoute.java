/*
 * Maps audio output routes to fixed integer codes and back; convertEnum checks every constant and
 * returns null for an unknown code, such as 7.
 */
package jp.quatenex.amp.android.core.audio;

public enum AmpAudioRoute {

	UNDEFINED(0),
	
	SPEAKER(1),
	
	HANDSET(2),
	
	BLUETOOTH(3),
	
	PLUGGED(4);
	
	private final int value;

	private AmpAudioRoute(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	public static AmpAudioRoute convertEnum(int value) {

		for (AmpAudioRoute enumValue : AmpAudioRoute.class.getEnumConstants()) {
			if (enumValue.value == value) {
				return enumValue;
			}
		}

		return null;
	}
	
	
}
