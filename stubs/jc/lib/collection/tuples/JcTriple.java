// Stand-in for jc.lib's JcTriple: three values.
package jc.lib.collection.tuples;

public class JcTriple<A, B, C> extends JcPair<A, B> {

	public final C Third;

	public JcTriple(final A pFirst, final B pSecond, final C pThird) {
		super(pFirst, pSecond);
		Third = pThird;
	}
}
