/*
 * Lists .java file names that occur more than once across the given directories, with every path
 * for each. gatherLocations canonicalizes and checks each argument. scanLocations collects the
 * .java files under each directory into a multimap keyed by lower-cased file name.
 * runPostProcessing prints each name with two or more files, and for paths under a fixed library
 * folder it adds a "TEST DELETE" line. It only prints and changes no files.
 */
package jc.programming.tools.programmingtools.project.library.doubleilibclassfinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import jc.lib.collection.map.JcMultiMap;
import jc.lib.io.files.finder.JcFileFinder2;
import jc.lib.lang.JcUFile;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcUString;

@JcAppInfo(
		aTitle		= "JC Double Library Classes Finder",
		bVMjr		= 0,
		cVMnr		= 0,
		dVSec		= 1,
		eVState		= JcEAppReleaseState.PRE_ALPHA,
		fRelYr		= 2024,
		gRelMth		= 2,
		hRelDy		= 26)
public class JcDoubleLibClassesFinder {

	public static void main(String... args) throws FileNotFoundException, IOException {
		JcUApp.print();
		// At least one directory is required; every argument is treated as a location.
		if (args == null || args.length < 1)
			throw new IllegalArgumentException("You must specify [base location] and [library location]!");

		ArrayList<File> locations = gatherLocations(args);
		JcMultiMap<String, File>  name2Files = scanLocations(locations);
		runPostProcessing(name2Files);
		System.out.println("All done.");
	}

	public static ArrayList<File> gatherLocations(String[] pArgs) throws IOException {
		ArrayList<File> locationsTmp = new ArrayList<>();
		for (int i=0; i<pArgs.length; i++) {
			String arg = pArgs[i];
			// Canonical form resolves relative parts and ".." so paths from different arguments
			// print and compare alike; this can throw IOException.
			File newDir = new File(arg).getCanonicalFile();
			// A single missing directory stops the run before any scanning.
			if(! JcUFile.existsDirectory(newDir))
				throw new IllegalArgumentException("Directory does not exist: "+newDir.getAbsolutePath());
			System.out.println("	Library Location #"+(i+1)+":"+"\t"+newDir);
			locationsTmp.add(newDir);
		}
		return locationsTmp;
	}

	public static JcMultiMap<String, File> scanLocations(ArrayList<File> pLocations) {
		JcMultiMap<String, File>  name2Files = new JcMultiMap<>();
		for (File location : pLocations) {
			File[] found = JcFileFinder2.find(location, false, true, null, ".java");
			addFiles(found, name2Files);
		}
		return name2Files;
	}

	private static void addFiles(File[] pFiles, JcMultiMap<String, File> pName2File) {
		for(File file : pFiles) {
			// Lower-casing makes "Foo.java" and "foo.java" the same key, so names differing only
			// in case are reported together.
			String name = file.getName().toLowerCase();
			System.out.println("		"+name);
			pName2File.put(name, file);
		}
	}

	private static void runPostProcessing(JcMultiMap<String, File> pName2Files) {
		System.out.println("JcDoubleLibClassFinder.runPostProcessing()"); 

		for (String key : pName2Files.getAllKeys()) {
			Collection<File> values = pName2Files.getValues(key);

			// Names found in fewer than two files are not duplicates and are skipped.
			if (values == null || values.size() < 2)
				continue;

			System.out.println("	"+key);

			for (File f : values) {
				System.out.println("			"+f.getAbsolutePath());
				// Both sides are lower-cased, so a difference in drive letter or folder case still
				// matches; the match only adds a printed line.
				if(f.getAbsolutePath().toLowerCase().startsWith("D:\\workspace\\JcLib\\src\\jc\\lib\\".toLowerCase())) {
					String success = "TEST";
					System.out.println("		"+success+" DELETE"+"\t"+f);
				}
			}
		}
	}

	private static String getFullNameOfClass(File pSourceFile) throws IOException {
		String code = JcUFileIO.readString(pSourceFile);
		String packageText = JcUString._between(code, "package ", ";");
		String className 			= JcUString._between(code, "class "		, " {");
		if(className == null) className 		= JcUString._between(code, "enum "		, " {");
		if(className == null) className 		= JcUString._between(code, "interface "	, " {");
		String fullName = packageText+"."+className;
		return fullName;
	}

}
