/*
 * Measures the elapsed time between startPush and endPush calls for the same message ID. startPush
 * records the current time and a payload in two concurrent maps. endPush removes both entries and
 * sends one API event with the ID, the elapsed milliseconds, the payload and the device model.
 * Calling endPush without a prior startPush sends nothing.
 */
package unnamed;

import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Push to Message Latency 시간을 기록하는 싱글톤 클래스.
 * 'startPush()'와 'endPush()'를 타이밍에 맞게 호출하면 된다.
 */
public class PushLatencyTracker {

	private static volatile PushLatencyTracker instance;
	private Map startTimes = new ConcurrentHashMap(10);
	private Map payloads = new ConcurrentHashMap(10);

	/**
	 * @return PushLatencyTracker 인스턴스.
	 */
	public static PushLatencyTracker getInstance() {
		if (instance == null) {
			synchronized (PushLatencyTracker.class) {
				if (instance == null) {
					instance = new PushLatencyTracker();
				}
			}
		}

		return instance;
	}

	/**
	 * @param messageId 메시지 ID
	 * @param payload 함께 기록할 정보
	 */
	public final void startPush(String messageId, String payload) {
		// A repeated startPush for the same ID overwrites the start time and payload.
		// ConcurrentHashMap rejects null keys and values with NullPointerException.
		startTimes.put(messageId, System.currentTimeMillis());
		payloads.put(messageId, payload);
	}

	/**
	 * @param messageId 메시지 ID
	 */
	public final void endPush(String messageId) {
		if (startTimes.containsKey(messageId)) {
			Long startTime = (Long) startTimes.get(messageId);
			startTimes.remove(messageId);

			String payload = (String) payloads.get(messageId);
			if (payload == null) {
				payload = "none";
			}
			payloads.remove(messageId);

			long elapsed = System.currentTimeMillis() - startTime;

			LogEvent le = AnalyticsLogger.newApiEvent(EventCode.Api_Push_To_Message_Elapsed_Time.getCode());
			le.addString(EventCode.Api_Param_Push_To_Message_ID.getCode(), messageId);
			le.addLong(EventCode.Api_Param_Push_To_Message_ElapsedTime.getCode(), elapsed);
			le.addString(EventCode.Api_Param_PARAM1.getValue(), payload);
			try {
				// Any failure while adding the device model is swallowed, so the event is still
				// sent.
				le.addString(EventCode.Api_Param_PARAM2.getValue(), Build.MODEL);
			} catch (Throwable ignored) {
			}
			le.send();
		}
	}
}
