// Stand-in for jc.lib's JcIProgressListener: told of the progress of a long task.
package jc.lib.observer;

public interface JcIProgressListener<T> {
	boolean update(JcEProgessType pType, long pDone, long pTotal, T pItem, Throwable pException);
}
