/*
 * A checked exception without a message, signalling a scheme that could not be parsed.
 */
package jp.quatenex.line.barato.activity.schemeservice;

public final class SchemeParseException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SchemeParseException()
    {
    }
}
