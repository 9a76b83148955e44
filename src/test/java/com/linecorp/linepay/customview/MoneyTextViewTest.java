package com.linecorp.linepay.customview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyTextViewTest {

    @Test
    public void symbolGoesOnTheSideItsCurrencyWritesIt() {
        MoneyTextView view = new MoneyTextView(RuntimeEnvironment.getApplication());

        view.setCurrency("USD", "$", true).setAmount("1,200");
        assertEquals("$1,200", view.getText().toString());

        view.setCurrency("JPY", "\u5186", false).setCurrencyMargin(2f).refresh();
        assertEquals("1,200 \u5186", view.getText().toString());
    }
}
