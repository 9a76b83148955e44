package jp.quatenex.line.barato.paidcall.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SerialCodeInputFilter implements InputFilter
{
	/**
	 * The matchers are built once and reset on every call, so one filter instance should serve one
	 * thread only.
	 */
	SerialCodeInputFilter(final RedeemActivity owner)
	{
		this.owner = owner;
		// Alphabet and digits only
		this.alphanumMatcher = Pattern.compile("^[0-9a-zA-Z]+$").matcher("");
		this.nonAlphanumMatcher = Pattern.compile("[^0-9a-zA-Z]").matcher("");
	}

	private final RedeemActivity owner;

	private final Matcher alphanumMatcher;
	private final Matcher nonAlphanumMatcher;

	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend)
	{
		// Only the inserted text is checked; text already in the field is not.
		final CharSequence input = source.subSequence(start, end);
		CharSequence result = null;

		// Valid or empty input is accepted as it is.
		if (this.alphanumMatcher.reset(input).matches() || TextUtils.equals(input, ""))
		{
			// A null return tells the framework to keep the change unaltered.
			return result;
		}
		else
		{
			// Strip the non alphanumeric characters; if nothing is left,
			// keep the replaced text of the destination.
			result = this.nonAlphanumMatcher.reset(input).replaceAll("");
			// Example: typing "a-b" inserts "ab"; pasting "--" over a selection keeps the selected
			// text instead of deleting it.
			if (TextUtils.isEmpty(result) && dend - dstart > 0)
			{
				result = dest.subSequence(dstart, dend);
			}
			return result;
		}
	}
}
