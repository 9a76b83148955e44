package jp.quatenex.line.barato.util;

/**
 * Anything that exposes a name through getName.
 */
public abstract interface Named
{
    public abstract String getName();
}
