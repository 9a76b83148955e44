/*
 * Result kinds stored by ResultStatus, where UNKNOWN is the default until one is set.
 */
package unnamed;

public enum ResultType {
	ITEM,
	LIST,
	UNKNOWN;
}
