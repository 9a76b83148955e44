package jp.quatenex.line.barato.paidcall.view;

/**
 * Told which key of the keypad was pressed ('0'-'9', '*', '#', or '+' from a long press on 0).
 */
public interface KeypadButtonListener {
    void onKeyPressed(char key);
}
