/*
 * Counts, for each library source file's base name, how many non-library .java files in the
 * workspace contain that name as a scanned word, and prints the names with their counts from most
 * to least referenced. main first normalizes the library path. It then gets the file list from a
 * binary cache file or a fresh scan, seeds a MySpecialMap with every library class name, and adds
 * each referencing file to the matching names' sets. Once the cache file exists the workspace is
 * never rescanned, so new files are only seen after deleting it.
 */
package jc.programming.tools.programmingtools.project.library.classrefcounter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

import jc.lib.container.heap.JcHeapQueue;
import jc.lib.io.files.finder.JcFileFinder2;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcCharSequenceScanner;
import jc.lib.observer.JcEProgessType;
import jc.lib.observer.JcIProgressListener;

/**
 * Counts refences to all classes of a library in a workspace.
 * <br>
 * Ensure that there are no classnames that match methods from library at any point.
 *
 */
@JcAppInfo(
		aTitle		= "JC Class References Counter",
		bVMjr		= 0,
		cVMnr		= 0,
		dVSec		= 1,
		eVState		= JcEAppReleaseState.PRE_ALPHA,
		fRelYr		= 2024,
		gRelMth		= 2,
		hRelDy		= 26)
public class JcClassRefCounter {

	public static final String JAVA_EXT = ".java";

	public static void main(String... args) throws FileNotFoundException, IOException {
		JcUApp.print();
		if(args == null || args.length != 2)
			throw new IllegalArgumentException("You must specify [base location] and [library location]!");
		// Relative path, so the cache file is looked up in and written to the current working
		// directory.
		File		saveFilesFile		= new File("JcClassRefCounter_saveFiles.bin");
		File 		workspaceLocation	= new File(args[0]);
		String		libraryLocation		= args[1];
		// The trailing separator makes the startsWith tests a folder match: "lib" would also claim
		// files under "lib2", but "lib/" does not.
		libraryLocation	= libraryLocation.endsWith(File.separator) ? libraryLocation : libraryLocation+File.separator;
		System.out.println(	"\tSave Files File:\t"+saveFilesFile.getAbsolutePath());
		System.out.println(	"\tWorkspace Location:\t"+workspaceLocation.getAbsolutePath());
		System.out.println(	"\tLibrary Location:\t"+libraryLocation);
		File[] sourceFiles	= getSourceFiles				(workspaceLocation, saveFilesFile);			System.out.println("\tGot "+sourceFiles.length+" files.");
		MySpecialMap cname2refs 	= createLibClassnameMap			(sourceFiles, libraryLocation);
					   				  matchFilesFromReferncingProjects(sourceFiles, libraryLocation, cname2refs);
					   				  printMapStats					(cname2refs);
		System.out.println("All done.");
	}


	/**
	 * Reads the format scanLocation writes: an int count followed by that many UTF path strings,
	 * turned back into File objects as stored.
	 */
	private static File[] getSourceFiles (File pLocation, File pSaveFilesFile) throws FileNotFoundException, IOException {
		if(pSaveFilesFile.exists()) {
			System.out.println("Lading files from save file...");
			try (FileInputStream 	 fis = new FileInputStream 	(pSaveFilesFile)){
			 try (DataInputStream 	 dis = new DataInputStream 	(fis		 )){
					int count = dis.readInt();
					File[] ret = new File[count];
					for(int i=0;i<count;i++) {
						ret[i] = new File(dis.readUTF());
					}
					return ret;
		}}}
		// Only reached when no cache file exists; that run scans the workspace and writes the
		// cache.
		return scanLocation(pLocation, pSaveFilesFile);
	}
	private static File[] scanLocation(File pLocation, File pSaveFilesFile) throws FileNotFoundException, IOException {
		System.out.println("Scanning location "+pLocation+" for source files...");
		JcIProgressListener<?> listener = new JcIProgressListener<File>() {
			@Override public boolean update(JcEProgessType pType, long pDone, long pTotal, File pMessageObject, Throwable pException) {
				System.out.println("\t"+pType+"\t"+pDone+"/"+pTotal+"\t"+pMessageObject+"\t"+pException);
				return false;
			}
		};
		File[] allFiles = JcFileFinder2.find(pLocation, false, true, listener, JAVA_EXT);
		System.out.println("Found "+allFiles.length+" files.");
		for(File file : allFiles) {
			System.out.println("\t"+file);
		}
		// Overwrites any existing cache with the count and then each path, in the order
		// getSourceFiles reads them back.
		try (FileOutputStream fos = new FileOutputStream(pSaveFilesFile)){
			try (DataOutputStream dos = new DataOutputStream(fos)){
				dos.writeInt(allFiles.length);
				for(int i=0;i<allFiles.length;i++) {
					File file = allFiles[i];					
					dos.writeUTF(file.toString());
				}
		}}
		return allFiles;
	}

	private static MySpecialMap createLibClassnameMap(File[] pSourceFiles, String pLibraryLocation) {
		System.out.println("Creating lib file list...");
		MySpecialMap classname2references = new MySpecialMap();
		for(File file : pSourceFiles) {
			// Plain string prefix test, so the library argument must be written the same way as
			// the scanned or cached paths (for example both absolute) or no file matches.
			if(file.toString().startsWith(pLibraryLocation)) {
				String fileName = file.getName();
					   // "Foo.java" becomes "Foo"; a name without the extension is kept whole.
					   fileName = fileName.endsWith(JcClassRefCounter.JAVA_EXT) ? fileName.substring(0, fileName.length()-JcClassRefCounter.JAVA_EXT.length()) : fileName;

				// A null value only creates the empty set, so every library class has an entry
				// even with zero references; equal names from different folders share one key.
				classname2references.put(fileName, null);
			}
		}
		System.out.println("	"+classname2references.size()+" entries created.");
		return classname2references;
	}

	private static void matchFilesFromReferncingProjects(File[] pSourceFiles, String pLibraryLocation, MySpecialMap pCname2refs) throws IOException {
		System.out.println("Finding references to lib files...");
		for(File file : pSourceFiles) {
			// Library files are skipped, so references between library classes are not counted.
			if(!file.toString().startsWith(pLibraryLocation)) { //thats not a lib file
				if(file.getName().endsWith(JAVA_EXT)) {
					String string = JcUFileIO.readString(file);
					StringBuffer stringBuffer = new StringBuffer(string);
					JcCharSequenceScanner scanner = new JcCharSequenceScanner(stringBuffer);
					JcCharSequenceScanner.PosInfo nextWord;
					// Words are matched exactly against keys, and the value is a set, so a class
					// named five times in one file still counts that file once.
					while((nextWord = scanner.next()) != null) {
						String word = nextWord.toString();
						if(pCname2refs.containsKey(word))
							pCname2refs.put(word, file);
					}
				}
			}
		}
		
	}
	
	private static void printMapStats(MySpecialMap pCname2refs) {
		System.out.println("Generating map statistics:");
		// Heap priority is the number of referencing files, largest first, so the most used
		// classes print first.
		JcHeapQueue<Map.Entry<String, HashSet<File>>> heap = new JcHeapQueue<>(JcHeapQueue.EOrder.MAX_FIRST);
		for(Map.Entry<String, HashSet<File>> entry : pCname2refs.entrySet()) {
			heap.insert(entry.getValue().size(), entry);
		}
		System.out.println("Displaying map statistics:");
		Map.Entry<String, HashSet<File>> item;
		// The loop ends when removeFirst yields null, which drains every entry.
		while((item = heap.removeFirst()) != null) {
			// Classes with no referencing file are removed from the heap but not printed.
			if(item.getValue().size() < 1)
				continue;
			
			System.out.println("	"+item.getValue().size()+"	"+item.getKey());
		}
	}
	
}
