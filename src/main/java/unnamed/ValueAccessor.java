/*
 * Declares one getter and four setters, each of which takes a target object plus a boolean or int
 * value.
 */
package unnamed;

interface ValueAccessor
{
  public abstract Object getValue();
  
  public abstract void setBoolValue(Object paramObject, boolean paramBoolean);
  
  public abstract void setCount(Object paramObject, int paramInt);
  
  public abstract void setIndex(Object paramObject, int paramInt);
  
  public abstract void setIntValue(Object paramObject, int paramInt);
}
