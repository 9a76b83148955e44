package jp.quatenex.line.barato.paidcall.common;

import jp.quatenex.line.barato.common.CallBaseActivity;

/**
 * Base of the paid-call screens that show a map (the nearby spots to call).
 */
public abstract class CallMapBaseActivity extends CallBaseActivity {
}
