package com.linecorp.linepay.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SchemeScreenTest {

    @Test
    public void addressOpensTheScreenOfItsPath() {
        assertEquals(SchemeScreen.TRASFER_DETAIL, SchemeScreen.fromUri("linepay://transfer/detail/"));
        assertEquals(SchemeScreen.TRANSFER_REQUEST_DETAIL, SchemeScreen.fromUri("linepay://transferrequest/detail/"));
        assertEquals(SchemeScreen.TRANSFER, SchemeScreen.fromUri("linepay://transfer/"));
        assertEquals(SchemeScreen.TRANSFER_REQUEST, SchemeScreen.fromUri("linepay://transferrequest/"));
        assertEquals(SchemeScreen.GO_DUTCH, SchemeScreen.fromUri("linepay://godutch/"));
        assertEquals(SchemeScreen.PAYMENT, SchemeScreen.fromUri("linepay://payment"));
        assertEquals(SchemeScreen.DEPOSIT_ACCOUNT_LIST, SchemeScreen.fromUri("linepay://depositAccountList"));
    }

    @Test
    public void unknownOrMissingAddressOpensTheMainScreen() {
        assertEquals(SchemeScreen.MAIN, SchemeScreen.fromUri("linepay://main/"));
        assertEquals(SchemeScreen.MAIN, SchemeScreen.fromUri("linepay://transfers"));
        assertEquals(SchemeScreen.MAIN, SchemeScreen.fromUri("https://example.com/transfer/"));
        assertEquals(SchemeScreen.MAIN, SchemeScreen.fromUri(null));
    }
}
