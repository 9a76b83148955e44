/*
 * Schedules provider token registration jobs on the push-service scheduled executor, waiting
 * longer after each failed attempt. scheduleRegistration builds a TokenRefreshTask. For retries it
 * keeps the future, keyed by provider name, so cancelAll can cancel pending retries and drop the
 * map.
 */
package jp.quatenex.line.barato.service.push;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.PushProvider;
import unnamed.RegistrationStore;

public class PushScheduler {
	private static volatile PushScheduler instance = null;
	private ConcurrentHashMap futures = null;

	public static PushScheduler getInstance() {
		if (instance == null) {
			synchronized (PushScheduler.class) {
				if (instance == null) {
					instance = new PushScheduler();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns false for a null service or when account registration is not completed. An exception
	 * from that check is ignored and scheduling continues.
	 */
	final boolean scheduleRegistration(PushProvider service, String token, int elapsedFails) {
		if (service == null) {
			return false;
		}
		// 현재 LINE 계정이 없으면... 등록하지 않게 한다.
		try {
			if (!RegistrationStore.isRegistrationCompleted()) {
				return false;
			}
		} catch (Exception exception) {
		}

		// 실패 횟수에 따라 지연 시간을 늘린다. 최대 3시간.
		long elapsed = 0L;
		// The first attempt waits 100 ms. Retry n waits 6^n seconds plus 2 s, capped at 3 hours
		// (10,800,000 ms). For example, 1 failure gives 8,000 ms and 5 give 7,778,000 ms, while 6
		// would be 46,658,000 ms and is capped.
		if (elapsedFails == 0) {
			elapsed = 100L;
		} else {
			elapsed = (long) Math.min(1000.0 * Math.pow(6.0, elapsedFails) + 2000.0, 3 * 60 * 60 * 1000);
		}

		// The delay is computed in floating point so large failure counts stay at the cap. A
		// negative value is reset to the cap here.
		if (elapsed < 0) {
			elapsed = 3 * 60 * 60 * 1000;
		}

		ScheduledFuture future = ThreadPoolManager.getScheduledExecutor(ExecutorType.PUSH_SERVICE)
				.schedule(new TokenRefreshTask(this, service, token, elapsedFails), elapsed, TimeUnit.MILLISECONDS);

		// 재시도 예약은 취소할 수 있도록 중계사 이름으로 보관한다.
		if (elapsedFails > 0) {
			synchronized (this) {
				if (this.futures == null) {
					this.futures = new ConcurrentHashMap();
				}
				this.futures.put(service.name(), future);
			}
		}
		return true;

	}

	/**
	 * Cancels without interrupting running tasks and skips futures already done or cancelled. It
	 * then clears the map and sets it to null, so the next retry creates a fresh map.
	 */
	public final synchronized void cancelAll() {
		if (this.futures != null && !this.futures.isEmpty()) {
			for (Iterator localIterator = ((AbstractMap) this.futures).keySet().iterator(); localIterator.hasNext();) {
				String key = (String) localIterator.next();
				ScheduledFuture localScheduledFuture = null;
				if ((localScheduledFuture = (ScheduledFuture) this.futures.get(key)) != null) {
					synchronized (this) {
						if ((localScheduledFuture != null) && !localScheduledFuture.isCancelled() && !localScheduledFuture.isDone()) {
							try {
								localScheduledFuture.cancel(false);
							} catch (Throwable localThrowable) {
							}
						}
					}
				}
			}

			this.futures.clear();
			this.futures = null;
		}
	}

}
