package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;

import org.junit.Test;

/** The paid call history by day: each day's calls under the day's start, newest day first. */
public class CallHistoryGrouperTest {

    private static CallHistoryItem call(int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2014, Calendar.MAY, day, hour, 30);
        CallHistoryItem item = new CallHistoryItem();
        item.date = String.valueOf(time.getTimeInMillis());
        item.name = day + "/" + hour;
        return item;
    }

    private static long dayStart(int day) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2014, Calendar.MAY, day);
        return time.getTimeInMillis();
    }

    @Test
    public void groupsTheCallsOfEachDayUnderTheDaysStart() {
        ArrayList calls = new ArrayList();
        calls.add(call(12, 22));
        calls.add(call(12, 1));
        calls.add(call(11, 23));
        LinkedHashMap groups = CallHistoryGrouper.groupByDay(calls);
        assertEquals(2, groups.size());
        assertEquals("[" + dayStart(12) + ", " + dayStart(11) + "]", groups.keySet().toString());
        List first = (List) groups.get(dayStart(12));
        assertEquals(2, first.size());
        assertEquals("12/1", ((CallHistoryItem) first.get(1)).name);
    }

    @Test
    public void anUnreadableDateKeepsTheDaysBeforeIt() {
        ArrayList calls = new ArrayList();
        calls.add(call(12, 22));
        CallHistoryItem broken = new CallHistoryItem();
        broken.date = "yesterday";
        calls.add(broken);
        calls.add(call(11, 23));
        LinkedHashMap groups = CallHistoryGrouper.groupByDay(calls);
        assertEquals(1, groups.size());
        assertTrue(CallHistoryGrouper.groupByDay(new ArrayList()).isEmpty());
    }
}
