package jp.quatenex.line.barato.common;

/**
 * Base of the call screens that hold fragments (the free call screen, the paid-call tabs).
 */
public abstract class CallBaseFragmentActivity extends CommonBaseFragmentActivity {
}
