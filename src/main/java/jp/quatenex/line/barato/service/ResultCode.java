/*
 * Result codes whose string codes match their constant names. The static block fills codeMap from
 * each code string to its constant, and it runs after all constants exist.
 */
package jp.quatenex.line.barato.service;

import java.util.HashMap;
import java.util.Map;

public enum ResultCode
{

	OK("OK"),
	NG("NG"),
	TIMEOUT("TIMEOUT"),
	NETWORK_NOT_CONNECTED("NETWORK_NOT_CONNECTED");

	private ResultCode(String code)
	{
		this.code = code;
	}

	private static final Map codeMap = new HashMap();
	private final String code;

	static 
	{
		ResultCode aresultcode[] = values();
		int i = aresultcode.length;
		for (int j = 0; j < i; j++)
		{
			ResultCode resultcode = aresultcode[j];
			codeMap.put(resultcode.code, resultcode);
		}

	}
}
