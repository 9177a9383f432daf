// Stand-in for jc.lib's JcFileFinder2: finds the active files (none in a hidden folder) below directories.
package jc.lib.io.files.finder;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import jc.lib.observer.JcEProgessType;
import jc.lib.observer.JcIProgressListener;

public class JcFileFinder2 {

	private final boolean								mIncludeDirectories;
	private final boolean								mRecursive;
	private final ArrayList<FileFilter>					mFilters	= new ArrayList<>();
	private final ArrayList<JcIProgressListener<File>>	mListeners	= new ArrayList<>();
	private final ArrayList<File>						mFoundFiles	= new ArrayList<>();

	private JcFileFinder2(final boolean pIncludeDirectories, final boolean pRecursive) {
		mIncludeDirectories = pIncludeDirectories;
		mRecursive = pRecursive;
	}

	/** @return the active files below pDir whose names end with one of the extensions, ignoring case */
	@SuppressWarnings("unchecked")
	public static File[] find(final File pDir, final boolean pIncludeDirectories, final boolean pRecursive, final JcIProgressListener<?> pListener, final String... pExtensions) {
		final JcFileFinder2 ff = new JcFileFinder2(pIncludeDirectories, pRecursive);
		ff.addFilter(createFilter_onlyAcceptFileExtensions(pExtensions));
		if (pListener != null) ff.addListener((JcIProgressListener<File>) pListener);
		ff.runSearchInDir(pDir);
		return ff.getFoundFiles();
	}

	public static JcFileFinder2 createFinderForActiveFiles(final boolean pIncludeDirectories) {
		return new JcFileFinder2(pIncludeDirectories, true);
	}

	public static FileFilter createFilter_onlyAcceptFileExtensions(final String... pExtensions) {
		return f -> {
			final String name = f.getName().toLowerCase();
			for (final String ext : pExtensions) {
				if (name.endsWith(ext.toLowerCase())) return true;
			}
			return false;
		};
	}

	public void addFilter(final FileFilter pFilter) {
		mFilters.add(pFilter);
	}

	/** The listener is told of each file found. */
	public void addListener(final JcIProgressListener<File> pListener) {
		mListeners.add(pListener);
	}

	public void runSearchInDir(final File pDir) {
		final File[] files = pDir.listFiles();
		if (files == null) return;
		for (final File file : files) {
			if (file.isHidden()) continue;
			final boolean isDir = file.isDirectory();
			if ((!isDir || mIncludeDirectories) && accepts(file)) found(file);
			if (isDir && mRecursive) runSearchInDir(file);
		}
	}

	private boolean accepts(final File pFile) {
		for (final FileFilter filter : mFilters) {
			if (!filter.accept(pFile)) return false;
		}
		return true;
	}

	private void found(final File pFile) {
		mFoundFiles.add(pFile);
		for (final JcIProgressListener<File> listener : mListeners) {
			listener.update(JcEProgessType.FOUND, mFoundFiles.size(), 0, pFile, null);
		}
	}

	public File[] getFoundFiles() {
		return mFoundFiles.toArray(new File[0]);
	}
}
