/*
 * A single isValid check that BaseModel and its subclasses implement.
 */
package jp.quatenex.myhome.android.model;

public interface Validatable {

    boolean isValid();
    
}
