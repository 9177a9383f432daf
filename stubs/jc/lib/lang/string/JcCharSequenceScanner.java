// Stand-in for jc.lib's JcCharSequenceScanner: walks the words (runs of Java identifier characters) of a text.
package jc.lib.lang.string;

public class JcCharSequenceScanner {

	private final CharSequence	mText;
	private int					mPos;

	public JcCharSequenceScanner(final CharSequence pText) {
		mText = pText;
	}

	/** @return the next word, or null at the end of the text */
	public PosInfo next() {
		while (mPos < mText.length() && !Character.isJavaIdentifierPart(mText.charAt(mPos))) mPos++;
		if (mPos >= mText.length()) return null;
		final int start = mPos;
		while (mPos < mText.length() && Character.isJavaIdentifierPart(mText.charAt(mPos))) mPos++;
		return new PosInfo(start, mPos);
	}

	public class PosInfo {
		public final int	mStart;
		public final int	mEnd;

		PosInfo(final int pStart, final int pEnd) {
			mStart = pStart;
			mEnd = pEnd;
		}

		@Override public String toString() {
			return mText.subSequence(mStart, mEnd).toString();
		}
	}
}
