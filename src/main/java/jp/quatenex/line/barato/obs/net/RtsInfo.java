/*
 * Holds the result of a streaming-info request: the HTTP code plus fields read from the "video"
 * object, or else the "audio" object, of the JSON reply. Strings default to empty and flags to
 * false, so a missing or unusable reply leaves those defaults in place.
 */
package jp.quatenex.line.barato.obs.net;

import org.json.JSONObject;

public final class RtsInfo {
	private String result = "";
	private String resultMessage = "";
	private boolean directPlay = false;
	private String streamingUrl = "";
	private String downloadUrl = "";
	private boolean seekable = false;
	private boolean liveMode = false;

	private int responseCode = 0;

	public RtsInfo(JSONObject content, int responseCode) {
		this.responseCode = responseCode;

		try {
		    if (content != null) {
    			if (!content.isNull("video"))
    				parse(content.getJSONObject("video"));
    			else if (!content.isNull("audio"))
    				parse(content.getJSONObject("audio"));
		    }
		} catch (Exception e) {
			// getJSONObject throws if "video" or "audio" is present but not an object; the error
			// is swallowed, and the stored response code and the defaults remain.
			return;
		}
	}

	private void parse(JSONObject object) {
		result = object.optString("result");
		resultMessage = object.optString("resultMessage");
		directPlay = object.optBoolean("directPlay", false);
		streamingUrl = object.optString("streamingUrl");
		downloadUrl = object.optString("downloadUrl");
		seekable = object.optBoolean("seekable", false);
		// The JSON key is lowercase "livemode".
		liveMode = object.optBoolean("livemode", false);
		return;
	}

	public final boolean isSuccess() {
		// Success depends only on the HTTP code, not on the parsed result field.
		return responseCode == 200;
	}

	public final int getResponseCode() {
		return responseCode;
	}

	public final void setResult(String result) {
		this.result = result;
	}

	public final void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public final String getStreamingUrl() {
		return streamingUrl;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("result : ").append(this.result).append(", resultMessage : ").append(this.resultMessage).append(", directPlay : ").append(this.directPlay).append(", streamingUrl : ").append(this.streamingUrl).append(", downloadUrl : ").append(this.downloadUrl).append(", seekable : ").append(this.seekable).append(", livemode : ").append(this.liveMode);
		return stringBuilder.toString();
	}
}
