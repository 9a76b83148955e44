package com.linecorp.linepay.activity.payment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreditCardManualInputViewTest {

    @Test
    public void cardCountsOnlyWithATakenBrandAValidNumberExpiryAndCode() {
        CreditCardManualInputView view = new CreditCardManualInputView(RuntimeEnvironment.getApplication(), null);
        view.setData(null, Arrays.asList("VISA"), null, null);
        EditText cvc = (EditText) view.getChildAt(2);
        view.getNumberField().setText("4111 1111 1111 1111");
        view.getExpiryField().setText("04/27");
        cvc.setText("123");

        assertTrue(view.isCardValid());
        assertEquals("VISA", view.getCardInputInfo().a);
        assertEquals("4111111111111111", view.getCardNumber());
        assertEquals("04", view.getExpiryMonth());
        assertEquals("27", view.getExpiryYear());

        view.getNumberField().setText("4111 1111 1111 1112");
        assertFalse(view.isCardValid());

        view.getNumberField().setText("5555 5555 5555 4444");
        assertNull(view.getCardInputInfo());
        assertFalse(view.isCardValid());

        view.getNumberField().setText("4111 1111 1111 1111");
        view.getExpiryField().setText("13/27");
        assertFalse(view.isCardValid());
    }
}
