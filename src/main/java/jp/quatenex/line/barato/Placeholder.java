package jp.quatenex.line.barato;

/**
 * Declares no members, so there is no state or behaviour to rely on.
 */
public final class Placeholder {
}
