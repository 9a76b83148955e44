package com.linecorp.linepay.activity.payment.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AgreementInfo;

/**
 * The terms of a payment without a pay account, one box each, and the choice to sign up for pay
 * with it. Signing up needs the joining terms too, and a pay password typed twice. The payment terms
 * are always needed.
 */
public class NonSubscriberPaymentAgreementView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /** Hears every change of a box or of the sign-up choice. */
    public interface EventListener {
        void onAgreementChanged();
    }

    private final List<CheckBox> paymentBoxes = new ArrayList<CheckBox>();
    private final List<CheckBox> joiningBoxes = new ArrayList<CheckBox>();
    private final CheckBox subscribeBox;
    private final EditText passwordField;
    private final EditText passwordCheckField;
    private final Button passwordButton;
    private SubscriptionStatus status = SubscriptionStatus.NotSubscribe;
    private EventListener eventListener;

    public NonSubscriberPaymentAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        subscribeBox = new CheckBox(context);
        subscribeBox.setOnCheckedChangeListener(this);
        passwordButton = new Button(context);
        passwordButton.setText("Password");
        passwordField = password(context);
        passwordCheckField = password(context);
        addView(subscribeBox);
        addView(passwordButton);
        addView(passwordField);
        addView(passwordCheckField);
    }

    private static EditText password(Context context) {
        EditText field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setVisibility(GONE);
        return field;
    }

    /** purposes is not shown; the boxes come from the two lists. */
    public void setAgreements(Map<String, AgreementInfo> purposes, List<AgreementInfo> joining, List<AgreementInfo> payment) {
        addBoxes(joining, joiningBoxes);
        addBoxes(payment, paymentBoxes);
    }

    private void addBoxes(List<AgreementInfo> agreements, List<CheckBox> boxes) {
        if (agreements == null)
            return;
        for (AgreementInfo agreement : agreements) {
            CheckBox box = new CheckBox(getContext());
            box.setText(agreement.b);
            box.setTag(agreement.a);
            box.setOnCheckedChangeListener(this);
            boxes.add(box);
            addView(box, 0);
        }
    }

    public void setOnPasswordButtonClickListener(View.OnClickListener listener) {
        passwordButton.setOnClickListener(listener);
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /** NotSubscribe lets the user choose; the other states fix the sign-up box. */
    public void setSubscriptionStatus(SubscriptionStatus status) {
        subscribeBox.setEnabled(status == SubscriptionStatus.NotSubscribe || status == SubscriptionStatus.Subscribe);
        subscribeBox.setChecked(status != SubscriptionStatus.NotSubscribe);
        this.status = status;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        return status;
    }

    /** Shows the two password fields and puts the cursor in the first. */
    public void showPasswordInput() {
        passwordField.setVisibility(VISIBLE);
        passwordCheckField.setVisibility(VISIBLE);
        passwordField.requestFocus();
    }

    /**
     * True when every needed box is checked (and, when signing up, both passwords are typed and
     * equal). extra ids, when given, must be checked too.
     */
    public boolean isAgreementComplete(Set extra) {
        Set checked = getCheckedIds();
        if (extra != null && !checked.containsAll(extra))
            return false;
        if (!allChecked(paymentBoxes))
            return false;
        if (status == SubscriptionStatus.NotSubscribe || status == SubscriptionStatus.AlreadySubscribed)
            return true;
        return allChecked(joiningBoxes) && getPassword().length() > 0 && getPassword().equals(getPasswordCheck());
    }

    private static boolean allChecked(List<CheckBox> boxes) {
        for (CheckBox box : boxes)
            if (!box.isChecked())
                return false;
        return true;
    }

    /** Locks every input while a payment is being sent, and frees it again. */
    public void setLocked(boolean locked) {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setEnabled(!locked);
        if (!locked)
            setSubscriptionStatus(status);
    }

    /** The ids of the checked terms. */
    public Set<String> getCheckedIds() {
        Set<String> ids = new HashSet<String>();
        for (List<CheckBox> boxes : new List[] { joiningBoxes, paymentBoxes })
            for (CheckBox box : boxes)
                if (box.isChecked())
                    ids.add((String) box.getTag());
        return ids;
    }

    /** The password typed the second time. */
    public String getPasswordCheck() {
        return passwordCheckField.getText().toString();
    }

    /** The password. */
    public String getPassword() {
        return passwordField.getText().toString();
    }

    public void setPassword(String password, String passwordCheck) {
        passwordField.setText(password);
        passwordCheckField.setText(passwordCheck);
    }

    /** Saves the sign-up choice and the checked terms into state. */
    public void saveState(Bundle state) {
        state.putString("agreement_status", status.name());
        state.putStringArrayList("agreement_checked", new ArrayList<String>(getCheckedIds()));
    }

    /** Puts back what saveState saved. */
    public void restoreState(Bundle state) {
        String saved = state.getString("agreement_status");
        if (saved != null)
            setSubscriptionStatus(SubscriptionStatus.valueOf(saved));
        ArrayList<String> checked = state.getStringArrayList("agreement_checked");
        if (checked == null)
            return;
        for (List<CheckBox> boxes : new List[] { joiningBoxes, paymentBoxes })
            for (CheckBox box : boxes)
                box.setChecked(checked.contains(box.getTag()));
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button == subscribeBox && subscribeBox.isEnabled())
            status = isChecked ? SubscriptionStatus.Subscribe : SubscriptionStatus.NotSubscribe;
        if (eventListener != null)
            eventListener.onAgreementChanged();
    }
}
