/*
 * Rewrites .java files under the given library locations by applying the string replacements in
 * FIND_KEYWORDS. main resolves the locations through JcDoubleLibClassesFinder.gatherLocations and
 * collects .java files with scanLocations. Each file that passes the name and isActiveDirectory
 * filters and contains a search string is read, rewritten and written back in place. With DEBUG
 * set, it prints the content before and after the replacement and exits at the first matching file
 * without writing.
 */
package jc.programming.tools.programmingtools.code.replacer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jc.lib.collection.tuples.JcTriple;
import jc.lib.io.files.finder.JcFileFinder2;
import jc.lib.lang.JcUFile;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.programming.tools.programmingtools.project.library.doubleilibclassfinder.JcDoubleLibClassesFinder;

@JcAppInfo(aTitle="JC Source Code Replacer",	bVMjr=0, cVMnr=0, dVSec=1,   eVState=JcEAppReleaseState.PRE_ALPHA, fRelYr=2024, gRelMth=03, hRelDy=8)
public class JcSourceCodeReplacer {

	public static boolean DEBUG = false;

	/**
	 * This marker shields occurrences of a triple's Third during replacement, and any marker text
	 * already in a file would also come back as Third.
	 */
	private static final String LEAVE_IT = "[<-LEAVE IT->]";
	/**
	 * Each triple is (search, replacement, protected text). With the one entry, JcUArray.x becomes
	 * JcUArray._x, while an existing JcUArray._ stays as it is instead of becoming JcUArray.__.
	 */
	@SuppressWarnings("unchecked")
	public static final JcTriple<String, String, String>[] FIND_KEYWORDS = new JcTriple[] {
			new JcTriple<>("JcUArray.", "JcUArray._", "JcUArray._"),
	};

	public static void main(final String...args) throws IOException {
		JcUApp.print();


		// A null or empty argument array is rejected before any scanning.
		if (args == null || args.length < 1)
			throw new IllegalArgumentException("You must specify [library locations...]!");

		final ArrayList<File> locations = JcDoubleLibClassesFinder.gatherLocations(args);
		final ArrayList<File> files = scanLocations(locations);

		for (int i = 0; i < files.size(); i++) {
			final File file = files.get(i);
			if (file.getName().endsWith(".java") == false)
				continue;
			if (file.getName().contains("JcClassCodeReplacer"))
				continue;

			// Only files for which isActiveDirectory returns true go on to be read.
			final boolean isDir = JcUFile.isActiveDirectory(file);
			if (isDir == false) continue;

			if (DEBUG) System.out.println();
			if (DEBUG) System.out.println("Checking file: " + file.getAbsolutePath());
			if (DEBUG) System.out.println("Active Dir: " + isDir);
			String content = JcUFileIO.readString(file);

			// This pre-check means files containing no First string are neither rewritten nor
			// counted in the progress output.
			boolean contains = false;
			for (final JcTriple<String, String, String> p : FIND_KEYWORDS) {
				if (content.contains(p.First))
					contains=true;
			}
			if (contains == false)
				continue;
			if (DEBUG) System.out.println("====================================================================");
			if (DEBUG) System.out.println("CONTENT 1");
			if (DEBUG) System.out.println(content);
			for (final JcTriple<String, String, String> p : FIND_KEYWORDS) {
				if (p.Third == null)
					content = content.replace(p.First, p.Second);
				else {
					// Hide Third, replace First, then restore Third. The order matters because
					// Third starts with First, so replacing First directly would double the
					// underscore.
					content = content.replace(p.Third, LEAVE_IT);
					content = content.replace(p.First, p.Second);
					content = content.replace(LEAVE_IT, p.Third);
				}
			}
			if (DEBUG) System.out.println("--------------------------------------------------------------------");
			if (DEBUG) System.out.println("CONTENT 2");
			if (DEBUG) System.out.println(content);
			if (DEBUG) System.out.println("====================================================================");
			// Because the program exits here under DEBUG, nothing is ever written in DEBUG mode.
			if (DEBUG) System.exit(0);
			if (!DEBUG) JcUFileIO.writeString(content, file);
			// i indexes the whole scanned list, including skipped files, so the printed numbers
			// can jump.
			System.out.println("\tFile " + (i+1) + " of " + files.size());
			if (DEBUG && isDir)
				break;
		}

		System.out.println("All done.");
	}


	/**
	 * Appends the results for each location in order, and a file found under overlapping locations
	 * appears more than once.
	 */
	public static ArrayList<File> scanLocations(final ArrayList<File> pLocations) {
		final ArrayList<File> ret = new ArrayList<>();

		for (final File location : pLocations) {
			final File[] find = JcFileFinder2.find(location, false, true, null, ".java");
			for (final File file : find) {
				ret.add(file);
			}
		}

		return ret;
	}


}
