package jp.quatenex.line.barato;

public final class StaticFieldReader {
    private Class targetClass;

    public StaticFieldReader(Class target) {
        targetClass = target;
    }

    /**
     * Returns null when the field is missing, not a String, not static, or inaccessible.
     */
    public final String readStaticString(String fieldName) {
        String result = null;
        try {
            result = (String) targetClass.getDeclaredField(fieldName).get(null);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
