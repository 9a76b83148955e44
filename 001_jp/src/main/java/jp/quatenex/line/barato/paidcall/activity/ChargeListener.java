package jp.quatenex.line.barato.paidcall.activity;

/**
 * A screen that CallController keeps as the one to tell about charges while a paid call runs.
 */
public interface ChargeListener {
}
