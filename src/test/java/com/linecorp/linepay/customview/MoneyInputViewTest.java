package com.linecorp.linepay.customview;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyInputViewTest {

    @Test
    public void amountAboveTheCapIsRefusedAndTheLastAmountStays() {
        MoneyInputView view = new MoneyInputView(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<String>();
        view.setAmountChangedListener(new MoneyInputView.AmountListener() {
            @Override
            public void onAmountChanged(int amount) {
                heard.add("changed " + amount);
            }

            @Override
            public void onAmountError(int amount) {
                heard.add("error " + amount);
            }
        });
        view.setMaxAmount(500);
        EditText field = (EditText) view.getChildAt(1);

        field.setText("300");
        field.setText("3000");

        assertEquals(300, view.getAmount());
        assertEquals("300", field.getText().toString());
        assertEquals("[changed 300, changed 300, error 500]", heard.toString());

        // the cap lowered below the amount shown, then a larger amount typed: refused, the field keeps 300
        view.setMaxAmount(200);
        field.setText("3000");
        assertEquals("300", field.getText().toString());
    }
}
