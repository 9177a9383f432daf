// Stand-in for jc.lib's JcULambda: functional interfaces that may throw.
package jc.lib.lang.lambdas;

public final class JcULambda {

	@FunctionalInterface
	public interface JcLambda_T_Ex<T> {
		void run(T pT) throws Exception;
	}

	@FunctionalInterface
	public interface JcLambda_TU_Ex<T, U> {
		void run(T pT, U pU) throws Exception;
	}
}
