package com.linecorp.linepay.activity.payment.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.CardInputInfo;
import unnamed.ProductKey;

/**
 * Typing a card: number, expiry as "MM/YY" and security code, with a camera button beside them.
 * The number's first digits tell the brand (4 VISA, 51-55 MASTER, 35 JCB, 34 and 37 AMEX); a
 * brand the merchant does not take counts as no card.
 */
public class CreditCardManualInputView extends LinearLayout implements TextWatcher {

    /** Hears every change of the typed card. */
    public interface EventListener {
        void onCardInputChanged();
    }

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;
    private final Button cameraButton;
    private List acceptedBrands;
    private EventListener eventListener;

    public CreditCardManualInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        numberField = field(context, InputType.TYPE_CLASS_NUMBER);
        expiryField = field(context, InputType.TYPE_CLASS_DATETIME);
        cvcField = field(context, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cameraButton = new Button(context);
        cameraButton.setText("Camera");
        addView(cameraButton);
    }

    private EditText field(Context context, int inputType) {
        EditText field = new EditText(context);
        field.setInputType(inputType);
        field.addTextChangedListener(this);
        addView(field);
        return field;
    }

    public void setData(List requestList, List acceptedBrands, List methodList, ImageLoader imageLoader) {
        this.acceptedBrands = acceptedBrands;
    }

    public void setCameraButtonClickListener(OnClickListener listener) {
        cameraButton.setOnClickListener(listener);
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /** True when number, expiry and code are all well formed and the brand is taken. */
    public boolean isCardValid() {
        String number = getCardNumber();
        return getCardInputInfo() != null && number.length() >= 14 && number.length() <= 19 && luhn(number)
                && getExpiryMonth().matches("0[1-9]|1[0-2]") && getExpiryYear().matches("\\d\\d") && getCvc().matches("\\d{3,4}");
    }

    /** The card number, digits only. */
    public String getCardNumber() {
        return numberField.getText().toString().replaceAll("\\D", "");
    }

    /** The expiry month, for example "04" of "04/27". */
    public String getExpiryMonth() {
        String expiry = expiryField.getText().toString();
        return expiry.contains("/") ? expiry.substring(0, expiry.indexOf('/')).trim() : "";
    }

    /** The expiry year, for example "27" of "04/27". */
    public String getExpiryYear() {
        String expiry = expiryField.getText().toString();
        return expiry.contains("/") ? expiry.substring(expiry.indexOf('/') + 1).trim() : "";
    }

    /** The security code. */
    public String getCvc() {
        return cvcField.getText().toString();
    }

    /** The brand of the typed number and its price key, or null for no taken brand. */
    public CardInputInfo getCardInputInfo() {
        String number = getCardNumber();
        String brand = null;
        if (number.startsWith("4"))
            brand = "VISA";
        else if (number.matches("5[1-5].*"))
            brand = "MASTER";
        else if (number.startsWith("35"))
            brand = "JCB";
        else if (number.startsWith("34") || number.startsWith("37"))
            brand = "AMEX";
        if (brand == null || (acceptedBrands != null && !acceptedBrands.contains(brand)))
            return null;
        return new CardInputInfo(brand, new ProductKey(brand));
    }

    public EditText getNumberField() {
        return numberField;
    }

    public EditText getExpiryField() {
        return expiryField;
    }

    /** Puts back what the pay fragment saved under this view's class name. */
    public void restoreState(Bundle savedState) {
        Bundle card = savedState.getBundle(getClass().getName());
        if (card == null)
            return;
        numberField.setText(card.getString("save_instance_card_number"));
        expiryField.setText(card.getString("save_instance_expire_date"));
        cvcField.setText(card.getString("save_instance_cvc"));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1)
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (eventListener != null)
            eventListener.onCardInputChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
