/*
 * The two access levels that SchemeRule.mode can hold.
 */
package jp.quatenex.line.barato.activity.schemeservice;

enum SchemeAccessMode
{
    ALLWAYS, 
    REGISTERED;
}
