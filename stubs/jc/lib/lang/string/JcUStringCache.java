// Stand-in for jc.lib's JcUStringCache: one shared instance per distinct text.
package jc.lib.lang.string;

import java.util.concurrent.ConcurrentHashMap;

public final class JcUStringCache {

	private static final ConcurrentHashMap<String, String> CACHE = new ConcurrentHashMap<>();

	public static String get(final String pText) {
		return CACHE.computeIfAbsent(pText, t -> t);
	}
}
