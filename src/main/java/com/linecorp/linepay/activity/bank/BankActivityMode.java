package com.linecorp.linepay.activity.bank;

/**
 * How a bank account screen opens: to look at the accounts only.
 */
public enum BankActivityMode
{
    VIEW
}
