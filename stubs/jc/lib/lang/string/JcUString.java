// Stand-in for jc.lib's JcUString: null-safe string helpers.
package jc.lib.lang.string;

import java.util.Comparator;

public final class JcUString {

	/** Compares like String.compareTo, with null before any text. */
	public static int _compareTo(final String p1, final String p2) {
		return Comparator.nullsFirst(Comparator.<String>naturalOrder()).compare(p1, p2);
	}

	/** @return the text between the first pStart and the next pEnd after it, or null */
	public static String _between(final String pText, final String pStart, final String pEnd) {
		final int start = pText.indexOf(pStart);
		if (start < 0) return null;
		final int from = start + pStart.length();
		final int end = pText.indexOf(pEnd, from);
		return end < 0 ? null : pText.substring(from, end);
	}
}
