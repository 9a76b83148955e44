/*
 * Declares a final class with no fields or methods, so its instances carry no state.
 */
package jp.quatenex.line.barato;

public final class EmptyHolder {
}
