// Stand-in for jc.lib's JcHeapQueue: a priority queue of items.
package jc.lib.container.heap;

import java.util.Comparator;
import java.util.PriorityQueue;

import jc.lib.collection.tuples.JcPair;

public class JcHeapQueue<T> {

	public enum EOrder {
		MAX_FIRST,
	}

	private final PriorityQueue<JcPair<Long, T>> mQueue;

	public JcHeapQueue(final EOrder pOrder) {
		final Comparator<JcPair<Long, T>> ascending = Comparator.comparingLong(p -> p.First);
		mQueue = new PriorityQueue<>(pOrder == EOrder.MAX_FIRST ? ascending.reversed() : ascending);
	}

	public void insert(final long pPriority, final T pItem) {
		mQueue.add(new JcPair<>(Long.valueOf(pPriority), pItem));
	}

	/** @return the item first in order, or null when the queue is empty */
	public T removeFirst() {
		final JcPair<Long, T> first = mQueue.poll();
		return first == null ? null : first.Second;
	}
}
