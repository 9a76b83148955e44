/*
 * Binds a keyword to a SchemeHandler, together with a set of SchemeTypes and a mutable access
 * mode. Instances come from create and gain types through the chainable addType, which stores a
 * repeated type only once.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import java.util.HashSet;
import java.util.Set;

final class SchemeRule
{
    final Set<SchemeType> types;

    SchemeAccessMode mode;

    final String keyword;

    final SchemeHandler handler;

    private SchemeRule( String keyword, SchemeHandler handler )
    {
        this.types = new HashSet<SchemeType>();
        this.keyword = keyword;
        this.handler = handler;
    }

    final SchemeRule addType( SchemeType type )
    {
        this.types.add( type );
        return this;
    }

    static final SchemeRule create( String keyword, SchemeHandler handler )
    {
        return new SchemeRule( keyword, handler );
    }
}
