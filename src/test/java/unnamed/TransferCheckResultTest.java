package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransferCheckResultTest {

    @Test
    public void eachFlagAsksForItsOwnReload() {
        TransferCheckResult result = new TransferCheckResult(TransferCheckResult.SUCCESS | TransferCheckResult.BALANCE_CHANGED);

        assertTrue(TransferCheckResult.isSuccess(result));
        assertTrue(TransferCheckResult.needsBalanceReload(result));
        assertFalse(TransferCheckResult.needsStatusReload(result));
        assertFalse(TransferCheckResult.needsHistoryReload(result));
        assertFalse(TransferCheckResult.isSuccess(null));
    }
}
