package jp.quatenex.line.barato.common.access.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote access service across the binder: each call reaches the service and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class LineRemoteAccessProxyTest {

    private final List<String> calls = new ArrayList<String>();

    private final LineRemoteAccessStub service = new LineRemoteAccessStub() {
        @Override
        public String getThemeName() {
            return "dark";
        }

        @Override
        public Intent resolveIntent(String action, String type) {
            calls.add("resolve " + action + " " + type);
            return "none".equals(action) ? null : new Intent(action).setType(type);
        }

        @Override
        public void prepare() {
            calls.add("prepare");
        }

        @Override
        public void activate() {
            calls.add("activate");
        }

        @Override
        public void deactivate() {
            calls.add("deactivate");
        }

        @Override
        public void release() {
            calls.add("release");
        }

        @Override
        public void reset() {
            calls.add("reset");
        }

        @Override
        public boolean isLocked() {
            return true;
        }

        @Override
        public List findContacts(List ids) {
            calls.add("find " + ids);
            SimpleContactDto contact = new SimpleContactDto((String) ids.get(0), "Ann", null, null, null, 1, 0, 4L, "hi");
            contact.friend = true;
            return Collections.singletonList(contact);
        }

        @Override
        public String lookupValue(String uri) {
            return "value of " + uri;
        }

        @Override
        public List queryList(String qry) {
            return Arrays.asList(qry + "1", qry + "2");
        }

        @Override
        public void clearEntry(String mid) {
            calls.add("clear " + mid);
        }
    };

    private final ILineRemoteAccessService remote = new LineRemoteAccessProxy(service);

    @Test
    public void callsReachTheServiceAndAnswersComeBack() throws Exception {
        assertEquals("dark", remote.getThemeName());
        assertTrue(remote.isLocked());
        assertEquals("value of key", remote.lookupValue("key"));
        assertEquals(Arrays.asList("q1", "q2"), remote.queryList("q"));
        remote.prepare();
        remote.activate();
        remote.deactivate();
        remote.release();
        remote.reset();
        remote.clearEntry("u9");
        assertEquals("[prepare, activate, deactivate, release, reset, clear u9]", calls.toString());
    }

    @Test
    public void contactsAndIntentsCrossTheBinderWhole() throws Exception {
        SimpleContactDto contact = (SimpleContactDto) remote.findContacts(Arrays.asList("u1")).get(0);
        assertEquals("u1", contact.mid);
        assertEquals("Ann", contact.displayName);
        assertEquals(4L, contact.settings);
        assertEquals("hi", contact.statusMessage);
        assertTrue(contact.friend);

        Intent intent = remote.resolveIntent("android.intent.action.VIEW", "image/*");
        assertEquals("android.intent.action.VIEW", intent.getAction());
        assertEquals("image/*", intent.getType());
        assertNull(remote.resolveIntent("none", null));
    }

    @Test
    public void aLocalServiceIsUsedDirectly() {
        assertSame(service, LineRemoteAccessStub.asInterface(service));
        assertNull(LineRemoteAccessStub.asInterface(null));
    }
}
