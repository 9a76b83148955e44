package unnamed;

import java.util.Collection;

import jp.quatenex.myhome.android.model.Validatable;

public final class Validators {
    public static boolean isAvailable(final Validatable model) {
        return (model != null) && model.isValid(); 
    }
    
    public static boolean isValidValue(final Object value) {
        if (value == null) return false;
        if ((value instanceof Validatable) && (!((Validatable) value).isValid())) {
            return false;
        }
        if ((value instanceof String) && (StringUtils.isBlank((String) value))) {
            return false;
        }
        return true;
    }
    
    public static int sizeOf(final Collection<?> col) {
        return (col == null) ? 0 : col.size();
    }
}
