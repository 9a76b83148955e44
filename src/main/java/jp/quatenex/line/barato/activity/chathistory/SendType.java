/*
 * Send actions, each with a short code that is stored as the saved default; lookups go by code
 * through a map built once at class load, or by pop-up index.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtils;

public enum SendType
{
	SEND_MESSAGE("send"), VOIP_CALL("voip"), VOICE_MESSAGE("voice"), OA_RICHMENU("richmenu");

	private final String code;
	private static final Map codeMap;

	static
	{
		codeMap = new HashMap();
		SendType sendtypes[] = values();
		int i = sendtypes.length;
		for (int j = 0; j < i; j++)
		{
			SendType sendtype = sendtypes[j];
			codeMap.put(sendtype.code, sendtype);
		}

	}

	private SendType(String s)
	{
		code = s;
	}

	/**
	 * Returns the fallback for an empty or unknown code; e.g. fromCode("voice", SEND_MESSAGE)
	 * gives VOICE_MESSAGE, while an unknown code gives SEND_MESSAGE.
	 */
	public static final SendType fromCode(String s, SendType sendtype)
	{
		SendType sendtype1;
		if (!StringUtils.isEmpty(s) && codeMap.containsKey(s))
			sendtype1 = (SendType) codeMap.get(s);
		else
			sendtype1 = sendtype;
		return sendtype1;
	}

	public final String getCode()
	{
		return code;
	}

	/**
	 * Indexes 0 to 3 follow declaration order; any other index falls back to SEND_MESSAGE.
	 */
	public static SendType fromIndex(int i)
	{
		SendType sendtype;
		switch (i)
		{
		default:
			sendtype = SEND_MESSAGE;
			break;

		case 0:
			sendtype = SEND_MESSAGE;
			break;

		case 1:
			sendtype = VOIP_CALL;
			break;

		case 2:
			sendtype = VOICE_MESSAGE;
			break;

		case 3:
			sendtype = OA_RICHMENU;
			break;
		}
		return sendtype;
	}
}
