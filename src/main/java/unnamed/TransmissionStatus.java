/*
 * Transfer states with fixed integer codes: 0 to 3 for the normal steps and 16 for failure.
 */
package unnamed;

public enum TransmissionStatus {
	/**
	 * 送信準備済み。
	 */
	TRANSMISSION_READY(0),
	
	/**
	 * 送信開始。
	 */
	TRANSMISSION_INITIATED(1),
	
	/**
	 * 送信中。
	 */
	TRANSMISSION_PROGRESS(2),

	/**
	 * 送信完了。
	 */
	TRANSMISSION_FINISHED(3),

	/**
	 * 送信失敗
	 */
	TRANSMISSION_FAILED(16),
	;
	
	public final int value;

	private TransmissionStatus(int value) {
		this.value = value;
	}
	
	/**
	 * 値からステータス種別へ変換。該当がなければTRANSMISSION_READYを返す。
	 */
	public static TransmissionStatus fromValue(int value) {
		// Linear search over the constants; a code with no match, such as 4, gives
		// TRANSMISSION_READY instead of an error.
		for (TransmissionStatus status : values()) {
			if (status.value == value) {
				return status;
			}
		}
		return TRANSMISSION_READY;
	}
}
