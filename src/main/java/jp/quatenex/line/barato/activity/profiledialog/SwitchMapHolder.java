/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package jp.quatenex.line.barato.activity.profiledialog;

final class SwitchMapHolder
{
}
