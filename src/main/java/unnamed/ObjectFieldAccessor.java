/*
 * Forwards each overridden NoOpCallback method straight to the static method of the same name on
 * UnsafeFieldAccess, passing the arguments unchanged; the class keeps no state of its own.
 */
package unnamed;

class ObjectFieldAccessor extends NoOpCallback
{

	@Override
	public final Object getValue()
	{
		return UnsafeFieldAccess.getValue();
	}

	@Override
	public final void setIntValue(Object obj, int i)
	{
		UnsafeFieldAccess.setIntValue(obj, i);
	}

	@Override
	public final void setIndex(Object obj, int i)
	{
		UnsafeFieldAccess.setIndex(obj, i);
	}

	@Override
	public final void setBoolValue(Object obj, boolean flag)
	{
		UnsafeFieldAccess.setBoolValue(obj, flag);
	}

	@Override
	public final void setCount(Object obj, int i)
	{
		UnsafeFieldAccess.setCount(obj, i);
	}
}
