package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jp.quatenex.line.barato.paidcall.model.CallType;
import jp.quatenex.line.barato.paidcall.model.PaidCallResult;
import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.PhoneLookupResult;
import jp.quatenex.line.barato.paidcall.model.ProductType;

import org.junit.Test;

/** The paid-call route and lookup replies as the call setup and the balance check read them. */
public class PaidCallModelMapperTest {

    private static PaidCallResponse response() {
        PaidCallResponse response = new PaidCallResponse();
        response.host = new PaidCallHost();
        response.host.address = "127.0.0.1";
        response.host.region = "JP";
        response.dialing = new PaidCallDialing();
        response.dialing.type = CallType2.AT;
        response.dialing.productType = ProductType.UNKNOWN;
        response.dialing.serviceDomain = "call.test";
        response.dialing.balance = 9;
        response.dialing.rate = 10;
        response.token = "t0k3n";
        return response;
    }

    @Test
    public void routeGivesServerCallAndCredential() {
        PaidCallResult result = PaidCallModelMapper.toCallResult(response());
        assertEquals("127.0.0.1", result.server.host);
        assertEquals("JP", result.server.zone);
        assertEquals("t0k3n", result.server.otp);
        assertEquals("t0k3n", result.credential);
        assertEquals("call.test", result.call.domain);
        assertEquals(9, result.call.remaining);
        assertEquals(10, result.call.required);
        assertEquals(CallType.AT, result.call.type);
    }

    @Test
    public void lookupChargesByProductTypeAndKeepsMissingParts() {
        PaidCallResponse response = response();
        PhoneLookupResult found = PaidCallModelMapper.toLookupResult(response);
        assertEquals(PaymentMethod.COIN, found.callerName.type);
        assertEquals(9, found.callerName.balance);
        assertEquals(10, found.callerName.rate);
        assertNull(found.spots);

        response.host = null;
        response.dialing = null;
        PaidCallResult result = PaidCallModelMapper.toCallResult(response);
        assertNull(result.server);
        assertNull(result.call);
        assertNull(PaidCallModelMapper.toCallResult(null));
    }
}
