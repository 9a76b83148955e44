package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 메시지 송수신 시간 및 실패 로그를 관리하는 클래스.
 */
public class ApiTimeTracker {

	private static volatile ApiTimeTracker instance;

	/**
	 * Maps a message ID to its start time in milliseconds. The entry is removed once an elapsed
	 * time or failure is handled for that ID.
	 */
	private Map sendStartTimes = new ConcurrentHashMap();
	private Map receiveStartTimes = new ConcurrentHashMap();
	/**
	 * Sampling counters, two slots per MessageType plus one. Send calls use slot ordinal and
	 * receive calls use slot ordinal plus the number of MessageType values.
	 */
	private long[] sampleCounters = new long[MessageType.values().length * 2 + 1];

	public static ApiTimeTracker getInstance() {
		if (instance == null) {
			synchronized (ApiTimeTracker.class) {
				if (instance == null) {
					instance = new ApiTimeTracker();
				}
			}
		}
		return instance;
	}

	/**
	 * 메시지 송신 시작 시점을 기록한다.
	 * 같은 ID로 기록된 시작 시점이 이미 있다면 덮어써진다.
	 *
	 * @param id 메시지ID
	 */
	public final void markSendStart(String id) {
		if (id == null)
			return;

		sendStartTimes.remove(id);
		sendStartTimes.put(id, System.currentTimeMillis());
	}

	/**
	 * 기록된 메시지 송신 시작 시간에 기반해 송신이 완료된 시간을 계산하고 이벤트로 기록함.
	 *
	 * @param messageType 메시지 Type
	 * @param id 메시지ID
	 * @param size 메시지 컨텐츠의 사이즈
	 */
	public final void logSendElapsed(MessageType messageType, String id, long size) {
		if (id == null)
			return;

		// With no start mark for this ID nothing is logged, so a repeated call logs at most once.
		// messageType is read only when a mark exists.
		Long startTime = (Long) sendStartTimes.get(id);
		if (startTime != null) {
			EventCode code = messageType.sendElapsedCode;
			int category = AnalyticsLogger.getCategory(code.getCode());
			// The level is clamped to 0..3 so it can index the four-entry threshold array. A
			// setting of 7 reads index 3.
			int level = Math.max(0, Math.min(3, AnalyticsManager.getInstance().getSettings().getSampleRate(category)));

			int index = messageType.ordinal();
			// The counter advances on every completed send. With threshold 5, calls 1, 6, 11 and
			// so on are logged.
			boolean log = ((sampleCounters[index]++ % messageType.elapsedSampleThresholds[level]) == 0);
			if (log) {
				LogEvent e = AnalyticsLogger.newApiEvent(code.getCode());
				e.addLong(EventCode.Api_Param_Message_Send_ElapsedTime.getCode(), System.currentTimeMillis() - startTime);
				e.addLong(EventCode.Api_Param_Message_Size.getCode(), size);
				e.send();
			}

			// The mark is removed whether or not this call was sampled.
			sendStartTimes.remove(id);
		}
	}

	/**
	 * 메시지 송신을 실패했을 때 정보를 기록함.
	 *
	 * @param messageType 메시지 Type
	 * @param id 메시지ID
	 * @param t Throwable 형태.
	 */
	public final void logSendFailure(MessageType messageType, String id, Throwable t) {
		if (id == null)
			return;

		Long startTime = (Long) sendStartTimes.get(id);
		if (startTime != null) {
			EventCode code = messageType.sendFailCode;
			int category = AnalyticsLogger.getCategory(code.getCode());
			int level = Math.max(0, Math.min(3, AnalyticsManager.getInstance().getSettings().getSampleRate(category)));

			int index = messageType.ordinal();
			// Reads the counter without advancing it, so failures never shift the elapsed-time
			// sampling.
			boolean sample = ((sampleCounters[index] % messageType.elapsedSampleThresholds[level]) == 0);
			if (sample) {
				LogEvent e = AnalyticsLogger.newApiEvent(code.getCode());
				// t may be null. A cause, if present, is added under Api_Param_Code.
				e.addError(EventCode.Api_Param_Exception.getCode(), t);
				if (t != null) {
					Throwable cause = t.getCause();
					if (cause != null) {
						e.addError(EventCode.Api_Param_Code.getCode(), cause);
					}
				}
				e.send();
			}

			sendStartTimes.remove(id);
		}
	}

	/**
	 * 메시지 수신 시작 시점을 기록한다.
	 * 같은 ID로 기록된 시작 시점이 이미 있다면 덮어써진다.
	 *
	 * @param id 메시지ID
	 */
	public final void markReceiveStart(String id) {
		if (id == null)
			return;

		receiveStartTimes.remove(id);
		receiveStartTimes.put(id, System.currentTimeMillis());
	}

	/**
	 * 기록된 메시지 수신 시작 시간에 기반해 수신이 완료된 시간을 계산하고 이벤트로 기록함.
	 *
	 * @param messageType 메시지 Type
	 * @param id 메시지ID
	 * @param size 메시지 컨텐츠의 사이즈
	 */
	public final void logReceiveElapsed(MessageType messageType, String id, long size) {
		if (id == null)
			return;

		Long startTime = (Long) receiveStartTimes.get(id);
		if (startTime != null) {
			EventCode code = messageType.receiveElapsedCode;
			int category = AnalyticsLogger.getCategory(code.getCode());
			int level = Math.max(0, Math.min(3, AnalyticsManager.getInstance().getSettings().getSampleRate(category)));

			// Example: IMAGE (ordinal 1) counts in slot 1 plus the number of MessageType values.
			int index = messageType.ordinal() + MessageType.values().length;
			boolean log = ((sampleCounters[index]++ % messageType.elapsedSampleThresholds[level]) == 0);
			if (log) {
				LogEvent e = AnalyticsLogger.newApiEvent(code.getCode());
				e.addLong(EventCode.Api_Param_Message_Send_ElapsedTime.getCode(), System.currentTimeMillis() - startTime);
				e.addLong(EventCode.Api_Param_Message_Size.getCode(), size);
				e.send();
			}

			receiveStartTimes.remove(id);
		}
	}

	/**
	 * 메시지 수신을 실패했을 때 정보를 기록함.
	 *
	 * @param messageType 메시지 Type
	 * @param id 메시지ID
	 * @param t Throwable 형태.
	 */
	public final void logReceiveFailure(MessageType messageType, String id, Throwable t) {
		if (id == null)
			return;

		Long startTime = (Long) receiveStartTimes.get(id);
		if (startTime != null) {
			EventCode code = messageType.receiveFailCode;
			int category = AnalyticsLogger.getCategory(code.getCode());
			int level = Math.max(0, Math.min(3, AnalyticsManager.getInstance().getSettings().getSampleRate(category)));

			int index = messageType.ordinal() + MessageType.values().length;
			boolean sample = ((sampleCounters[index] % messageType.elapsedSampleThresholds[level]) == 0);
			if (sample) {
				LogEvent e = AnalyticsLogger.newApiEvent(code.getCode());
				e.addError(EventCode.Api_Param_Exception.getCode(), t);
				if (t != null) {
					Throwable cause = t.getCause();
					if (cause != null) {
						e.addError(EventCode.Api_Param_Code.getCode(), cause);
					}
				}
				e.send();
			}

			receiveStartTimes.remove(id);
		}
	}
}
