package com.linecorp.linepay.activity.payment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AgreementInfo;

@RunWith(RobolectricTestRunner.class)
public class NonSubscriberPaymentAgreementViewTest {

    private static AgreementInfo agreement(String id) {
        AgreementInfo info = new AgreementInfo();
        info.a = id;
        return info;
    }

    @Test
    public void signingUpNeedsTheJoiningTermsAndTheSamePasswordTwice() {
        NonSubscriberPaymentAgreementView view = new NonSubscriberPaymentAgreementView(RuntimeEnvironment.getApplication(), null);
        view.setAgreements(null, Arrays.asList(agreement("join")), Arrays.asList(agreement("pay")));
        view.setSubscriptionStatus(SubscriptionStatus.NotSubscribe);

        assertFalse(view.isAgreementComplete((Set) null));
        ((CheckBox) view.findViewWithTag("pay")).setChecked(true);
        assertTrue(view.isAgreementComplete((Set) null));
        assertFalse(view.isAgreementComplete(Collections.singleton("join")));

        view.setSubscriptionStatus(SubscriptionStatus.SubscribeForce);
        assertEquals(SubscriptionStatus.SubscribeForce, view.getSubscriptionStatus());
        assertFalse(view.isAgreementComplete((Set) null));
        ((CheckBox) view.findViewWithTag("join")).setChecked(true);
        view.setPassword("123456", "123465");
        assertFalse(view.isAgreementComplete((Set) null));
        view.setPassword("123456", "123456");
        assertTrue(view.isAgreementComplete((Set) null));
        assertEquals(2, view.getCheckedIds().size());
    }
}
