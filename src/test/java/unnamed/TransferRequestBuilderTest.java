package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferRequestBuilderTest {

    @Test
    public void paymentRequestEncodesSetFieldsInOrderAndLeavesOutNull() {
        TransferRequestBuilder builder = new TransferRequestBuilder();
        builder.setPaymentId("p 1").setTransferType(TransferType.PAYMENT).setFundingSource(FundingSource.BALANCE).setMethodId((String) null).setAmount("1000").setCurrency("JPY");

        assertEquals("paymentId=p%201&transferType=PAYMENT&fundingSource=BALANCE&amount=1000&currency=JPY", builder.toQueryString());
    }
}
