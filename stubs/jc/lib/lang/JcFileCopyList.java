// Stand-in for jc.lib's JcFileCopyList: pairs each file of a tree with its place in another tree.
package jc.lib.lang;

import java.io.File;
import java.util.ArrayList;

import jc.lib.collection.tuples.JcPair;

public final class JcFileCopyList {

	/** @return each file under pSource paired with the same relative path under pSink */
	public static ArrayList<JcPair<File, File>> createList(final File pSource, final File pSink, final boolean pRecursive) {
		final ArrayList<JcPair<File, File>> ret = new ArrayList<>();
		final File[] files = pSource.listFiles();
		if (files == null) return ret;
		for (final File file : files) {
			final File sink = new File(pSink, file.getName());
			if (file.isFile()) ret.add(new JcPair<>(file, sink));
			else if (pRecursive) ret.addAll(createList(file, sink, true));
		}
		return ret;
	}
}
