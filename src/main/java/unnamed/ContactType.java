/*
 * Chooses which contacts data kind ContactQueries reads: email rows or phone rows.
 */
package unnamed;

public enum ContactType
{
    EMAIL, PHONE;
}
