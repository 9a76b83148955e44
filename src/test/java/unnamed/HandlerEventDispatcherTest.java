package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Operations from the bus are held, then handed out as one batch on the handler's thread. */
@RunWith(RobolectricTestRunner.class)
public class HandlerEventDispatcherTest {

    private final List<List<Operation>> batches = new ArrayList<List<Operation>>();
    private final HandlerEventDispatcher dispatcher =
            new HandlerEventDispatcher(new Handler(Looper.getMainLooper()), OperationType.END_OF_OPERATION) {
                @Override
                public void onBatch(List<Operation> batch) {
                    batches.add(batch);
                }
            };

    private static Operation op(OperationType type) {
        Operation operation = new Operation();
        operation.type = type;
        return operation;
    }

    @Test
    public void deliversTheHeldOperationsAsOneBatchAtTheEndMarker() {
        Operation add = op(OperationType.ADD_CONTACT);
        Operation block = op(OperationType.BLOCK_CONTACT);
        dispatcher.onEvent(add);
        dispatcher.onEvent(block);
        ShadowLooper.idleMainLooper();
        assertTrue(batches.isEmpty());

        Operation end = op(OperationType.END_OF_OPERATION);
        dispatcher.onEvent(end);
        ShadowLooper.idleMainLooper();
        assertEquals(1, batches.size());
        assertEquals(3, batches.get(0).size());
        assertEquals(add, batches.get(0).get(0));
        assertEquals(end, batches.get(0).get(2));
    }

    @Test
    public void flushDeliversWhatIsHeldAndNeverAnEmptyBatch() {
        dispatcher.flush();
        dispatcher.onEvent(op(OperationType.ADD_CONTACT));
        dispatcher.flush();
        dispatcher.flush();
        ShadowLooper.idleMainLooper();
        assertEquals(1, batches.size());
        assertEquals(1, batches.get(0).size());
    }
}
