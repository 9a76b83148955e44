package com.linecorp.linepay.activity.credit;

/**
 * What the credit card parts of a pay screen ask of it: to register a card (a negative mode goes
 * through the terms first), to react to a chosen item, section or switch, and to send money back.
 */
public interface CreditCardCallback
{
    void onCardRegisterRequested(int registerMode);

    void onItemSelected(int position);

    void onSectionSelected(int position);

    void onToggleChanged(int position, boolean checked);

    void openTransfer(String receiver, String paymentHistoryNo, String residualAmount, boolean mksended);
}
