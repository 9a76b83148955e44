/*
 * Holds a product's code, name and description as plain strings.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class ProductInfo {
    public String code;
    public String name;
    public String description;
}
