package unnamed;

/** Holds a text value. */
public final class TextHolder
{
	/**
	 * Set once in the constructor; a null text is kept as given.
	 */
	final String text;
	
	public TextHolder(final String text)
	{
		this.text = text;
	}	
}
