// Stand-in for jc.lib's event: calls its listeners each time it is triggered.
package jc.lib.observer;

import java.util.ArrayList;
import java.util.function.Consumer;

public class JcEvent<T> {

	private final ArrayList<Consumer<T>> mListeners = new ArrayList<>();

	public void addListener(final Consumer<T> pListener) {
		mListeners.add(pListener);
	}

	public void trigger(final T pEvent) {
		for (final Consumer<T> listener : mListeners) {
			listener.accept(pEvent);
		}
	}
}
