/*
 * A ValueAccessor whose getValue returns null and whose setters ignore every argument.
 */
package unnamed;

class NoOpCallback implements ValueAccessor {
    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setIntValue(Object target, int value) {
    }

    @Override
    public void setIndex(Object target, int index) {
    }

    @Override
    public void setBoolValue(Object target, boolean value) {
    }

    @Override
    public void setCount(Object target, int count) {
    }
}
