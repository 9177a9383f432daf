// Stand-in for jc.lib's JcMultiMap: a map holding several values per key.
package jc.lib.collection.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class JcMultiMap<K, V> {

	private final HashMap<K, ArrayList<V>>	mMap	= new HashMap<>();
	private int								mItemCount;

	public void put(final K pKey, final V pValue) {
		mMap.computeIfAbsent(pKey, k -> new ArrayList<>()).add(pValue);
		mItemCount++;
	}

	public Set<K> getAllKeys() {
		return mMap.keySet();
	}

	/** @return the values of the key, or null for an unknown key */
	public Collection<V> getValues(final K pKey) {
		return mMap.get(pKey);
	}

	/** @return the number of values under all keys */
	public int getItemCount() {
		return mItemCount;
	}
}
