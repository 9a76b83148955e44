package com.linecorp.linepay.activity.password;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputViewTest {

    @Test
    public void sixDigitsFillThePasswordAndMatchTheStoredOne() {
        PasswordInputView input = new PasswordInputView(RuntimeEnvironment.getApplication(), null);
        for (int digit : new int[] { 1, 2, 3, 4, 5, 9 }) {
            input.setPasswordNumber(digit);
        }
        input.deleteLast();
        assertFalse(input.isFilled());
        input.setPasswordNumber(6);
        input.setPasswordNumber(7);

        assertTrue(input.isFilled());
        assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, input.getPassword());

        PasswordState state = new PasswordState();
        state.setPassword(input.getPassword());
        assertTrue(state.matches(new int[] { 1, 2, 3, 4, 5, 6 }));
        assertFalse(state.matches(new int[] { 1, 2, 3, 4, 5, 7 }));
        input.clear();
        assertArrayEquals(new int[0], input.getPassword());
    }
}
