/*
 * Splits a list of call records into runs of calls made on the same calendar day, in list order,
 * keyed by that day's start in milliseconds. groupByDay walks the list once with a reference
 * Calendar, which resetToDayStart moves to each new day. A new list begins whenever a call's year,
 * month or day of month differs from the reference.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;

public final class CallHistoryGrouper {
	public static LinkedHashMap groupByDay(ArrayList calls) {
		LinkedHashMap groups = new LinkedHashMap();

		if (!CollectionUtils.isEmpty(calls)) {
			final Calendar groupRefDay = Calendar.getInstance();
			final CallHistoryItem firstCall = (CallHistoryItem) calls.get(0);

			final String dateTime = (firstCall != null) ? firstCall.date : null;

			// A null first call or first date yields an empty map.
			if (dateTime != null) {
				// A non-numeric date anywhere ends the walk, and the groups built up to that point
				// are returned.
				try {
					resetToDayStart(groupRefDay, Long.parseLong(dateTime));
					ArrayList sameDayCalls = new ArrayList();
					groups.put(Long.valueOf(groupRefDay.getTimeInMillis()), sameDayCalls);

					final Calendar currentDay = Calendar.getInstance();

					final Iterator iterator = calls.iterator();
					while (iterator.hasNext()) {
						final CallHistoryItem call = (CallHistoryItem) iterator.next();
						String date = call.date;

						// Calls without a date are skipped and do not start or break a run.
						if (date != null) {
							currentDay.setTimeInMillis(Long.parseLong(date));
							boolean isDifferentDay = ((groupRefDay.get(Calendar.YEAR) != currentDay.get(Calendar.YEAR)) 
									|| (groupRefDay.get(Calendar.MONTH) != currentDay.get(Calendar.MONTH)) 
									|| (groupRefDay.get(Calendar.DAY_OF_MONTH) != currentDay.get(Calendar.DAY_OF_MONTH)));
							if (isDifferentDay) {
								resetToDayStart(groupRefDay, currentDay.getTimeInMillis());
								sameDayCalls = new ArrayList();
								groups.put(Long.valueOf(groupRefDay.getTimeInMillis()), sameDayCalls);
							}
							sameDayCalls.add(call);
						}
					}
				} catch (Exception e) {
					// pass
				}
			}
		}
		return groups;
	}

	private static void resetToDayStart(Calendar calendar, long timeToSet) {
		calendar.setTimeInMillis(timeToSet);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
	}
}
