/*
 * Message formats, each carrying sampling thresholds and four event codes that ApiTimeTracker uses
 * when timing a send or receive of that format. The tracker clamps the sample-rate setting to a
 * level from 0 to 3, picks elapsedSampleThresholds[level], and logs only when that type's counter
 * is a multiple of that value. Declaration order sets each ordinal, and the tracker uses the
 * ordinal to pick counter slots, so reordering the constants changes which counter each type uses.
 */
package unnamed;

import static unnamed.EventCode.*;

/**
 * 메시지 포맷
 */
public enum MessageType {
	/**
	 * TEXT passes null for both receive codes, so it has no receive event codes.
	 */
	TEXT(
		new int[]{1, 5, 10, 20},
		Api_Message_Send_To_Text_Elapsed_Time,
		Api_Message_Send_To_Text_Fail,
		null,
		null),
	IMAGE(
		new int[]{1, 5, 10, 20},
		Api_Message_Send_To_Image_Elapsed_Time,
		Api_Message_Send_To_Image_Fail,
		Api_Message_Receive_To_Image_Elapsed_Time,
		Api_Message_Receive_To_Image_Fail),
	AUDIO(
		new int[]{1, 5, 10, 20},
		Api_Message_Send_To_Audio_Elapsed_Time,
		Api_Message_Send_To_Audio_Fail,
		Api_Message_Receive_To_Audio_Elapsed_Time,
		Api_Message_Receive_To_Audio_Fail),
	VIDEO(
		new int[]{1, 5, 10, 20},
		Api_Message_Send_To_Video_Elapsed_Time,
		Api_Message_Send_To_Video_Fail,
		Api_Message_Receive_To_Video_Elapsed_Time,
		Api_Message_Receive_To_Video_Fail),
	FILE(
		new int[]{1, 5, 10, 20},
		Api_Message_Send_To_File_Elapsed_Time,
		Api_Message_Send_To_File_Fail,
		Api_Message_Receive_To_File_Elapsed_Time,
		Api_Message_Receive_To_File_Fail),

	PROFILE(
		new int[]{1, 5, 10, 20},
		Api_Message_Send_To_Profile_Elapsed_Time,
		Api_Message_Send_To_Profile_Fail,
		Api_Message_Receive_To_Profile_Elapsed_Time,
		Api_Message_Receive_To_Profile_Fail),

	/**
	 * From STICKER on, the send slots hold the receive codes, so send and receive calls for these
	 * types emit the same events.
	 */
	STICKER (
		new int[]{1, 5, 10, 20},
		Api_Message_Receive_To_Sticker_Elapsed_Time,
		Api_Message_Receive_To_Sticker_Fail,
		Api_Message_Receive_To_Sticker_Elapsed_Time,
		Api_Message_Receive_To_Sticker_Fail),

	EMOTICON (
		new int[]{1, 5, 10, 20},
		Api_Message_Receive_To_Emoticon_Elapsed_Time,
		Api_Message_Receive_To_Emoticon_Fail,
		Api_Message_Receive_To_Emoticon_Elapsed_Time,
		Api_Message_Receive_To_Emoticon_Fail),
	STICKER_PACKAGE (
		new int[]{1, 5, 10, 20},
		Api_Message_Receive_To_StickerPackage_Elapsed_Time,
		Api_Message_Receive_To_StickerPackage_Fail,
		Api_Message_Receive_To_StickerPackage_Elapsed_Time,
		Api_Message_Receive_To_StickerPackage_Fail),
	EMOTICON_PACKAGE (
		new int[]{1, 5, 10, 20},
		Api_Message_Receive_To_EmoticonPackage_Elapsed_Time,
		Api_Message_Receive_To_EmoticonPackage_Fail,
		Api_Message_Receive_To_EmoticonPackage_Elapsed_Time,
		Api_Message_Receive_To_EmoticonPackage_Fail),
	THEME (
		new int[]{1, 5, 10, 20},
		Api_Message_Receive_To_Theme_Elapsed_Time,
		Api_Message_Receive_To_Theme_Fail,
		Api_Message_Receive_To_Theme_Elapsed_Time,
		Api_Message_Receive_To_Theme_Fail);

	/**
	 * The array is indexed by the clamped level. With {1, 5, 10, 20}, level 0 logs every call, and
	 * level 2 logs only when the counter is 0, 10, 20 and so on.
	 */
	int[] elapsedSampleThresholds;
	EventCode sendElapsedCode;
	EventCode sendFailCode;
	EventCode receiveElapsedCode;
	EventCode receiveFailCode;

	private MessageType(int[] elapsedSampleThresholds, EventCode sendElapsedCode, EventCode sendFailCode, EventCode receiveElapsedCode, EventCode receiveFailCode) {
		this.elapsedSampleThresholds = elapsedSampleThresholds;
		this.sendElapsedCode = sendElapsedCode;
		this.sendFailCode = sendFailCode;
		this.receiveElapsedCode = receiveElapsedCode;
		this.receiveFailCode = receiveFailCode;
	}
}
