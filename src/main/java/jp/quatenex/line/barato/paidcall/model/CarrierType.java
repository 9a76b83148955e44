/*
 * Lists carrier types, of which LCC is the only constant.
 */
package jp.quatenex.line.barato.paidcall.model;

public enum CarrierType {

    LCC

}
