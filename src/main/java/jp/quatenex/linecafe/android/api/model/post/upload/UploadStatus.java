/*
 * Maps the status strings exist, incompleted and notexist to constants; fromValue turns any other
 * string, including null, into UNKOWN.
 */
package jp.quatenex.linecafe.android.api.model.post.upload;

public enum UploadStatus {
	EXIST("exist"), INCOMPLETED("incompleted"), NOTEXIST("notexist"), UNKOWN("notspecified");

	public String value;

	private UploadStatus(String value) {
		this.value = value;
	}

	public static UploadStatus fromValue(String value) {
		return EXIST.value.equals(value) ? EXIST : INCOMPLETED.value.equals(value) ? INCOMPLETED : NOTEXIST.value
				.equals(value) ? NOTEXIST : UNKOWN;
	}
}
