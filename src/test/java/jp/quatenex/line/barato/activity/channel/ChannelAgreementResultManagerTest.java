package jp.quatenex.line.barato.activity.channel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel agreement's outcome reaches every waiting screen, past one that fails, until cleared. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAgreementResultManagerTest {

    private final List<String> heard = new ArrayList<String>();
    private final ChannelAgreementResultManager manager = ChannelAgreementResultManager.getInstance();

    private AgreementResultListener screen(final String name) {
        return new AgreementResultListener() {
            @Override
            public void onAllowed(String s) {
                heard.add(name + " allowed " + s);
            }

            @Override
            public void onCancelled() {
                heard.add(name + " cancelled");
            }
        };
    }

    private final AgreementResultListener failing = new AgreementResultListener() {
        @Override
        public void onAllowed(String s) {
            throw new IllegalStateException();
        }

        @Override
        public void onCancelled() {
            throw new IllegalStateException();
        }
    };

    @After
    public void tearDown() {
        manager.clearListeners();
    }

    @Test
    public void tellsEveryWaitingScreenUntilCleared() {
        AgreementResultListener a = screen("a");
        AgreementResultListener b = screen("b");
        manager.addListener(a);
        manager.addListener(failing);
        manager.addListener(b);
        manager.addListener(null);
        manager.notifyAllowed("token");
        manager.notifyCancelled();
        assertEquals("[a allowed token, b allowed token, a cancelled, b cancelled]", heard.toString());

        manager.clearListeners();
        manager.notifyAllowed("again");
        assertEquals(4, heard.size());
    }
}
