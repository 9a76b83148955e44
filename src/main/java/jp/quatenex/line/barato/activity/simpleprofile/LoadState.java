/*
 * Three states of a paged load: ready, loading, or failed.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

public enum LoadState {
	READY,
	LOADING,
	ERROR;

}
