package jp.quatenex.line.barato.customview.friend;

/**
 * The set of account badge icons a row draws.
 */
public enum IconStyle {
    TYPE_01;
}
