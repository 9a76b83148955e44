package com.linecorp.linepay.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.quatenex.line.barato.R;

import unnamed.PayErrorCode;
import unnamed.PayException;
import unnamed.PaymentException;

@RunWith(RobolectricTestRunner.class)
public class PayErrorMessagesTest {

    @Test
    public void serverTextComesFirstThenTheClientCheckThenNetworkOrGeneral() {
        Context context = RuntimeEnvironment.getApplication();
        PaymentException server = new PaymentException();
        server.serverDefinedMessage = "Limit reached";
        PaymentException silent = new PaymentException();

        assertEquals("Limit reached", PayErrorMessages.getMessage(context, server));
        assertEquals("Rooted", PayErrorMessages.getMessage(context, new PayException(PayErrorCode.ROOTED_DEVICE, "Rooted")));
        assertEquals(context.getString(R.string.e_network), PayErrorMessages.getMessage(context, new IOException()));
        assertEquals(context.getString(R.string.e_unknown), PayErrorMessages.getMessage(context, silent));
    }
}
