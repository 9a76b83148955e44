package jp.quatenex.line.barato.paidcall.model;

public class PaymentItem  {
}
