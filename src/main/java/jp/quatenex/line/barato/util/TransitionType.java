package jp.quatenex.line.barato.util;

/**
 * How a screen comes and goes: pushed in from the side, and pushed back out.
 */
public enum TransitionType {
    PUSH_IN,
    PUSH_OUT;
}
