/*
 * Root model type: subclasses supply isValid, and toString comes from ClassNamer.describe.
 */
package jp.quatenex.myhome.android.model;

import unnamed.ClassNamer;

public abstract class BaseModel implements Validatable {

    @Override
    public String toString() {
        return ClassNamer.describe(this);
    }

}
