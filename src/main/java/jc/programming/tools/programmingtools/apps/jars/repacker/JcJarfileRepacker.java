/*
 * Copies a directory tree chosen through two dialogs into a second directory, recompressing .jar
 * and .zip files at the highest deflate level on the way. main gets the source/sink file pairs
 * from JcFileCopyList and hands each pair to copyPress. copyPress creates the sink's parent
 * directory, rebuilds archives through compress, and keeps the rebuilt archive only if it is
 * strictly smaller than the source. Otherwise, and for every other file, it falls through to a
 * plain copy.
 */
package jc.programming.tools.programmingtools.apps.jars.repacker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import jc.lib.collection.tuples.JcPair;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.lang.JcFileCopyList;
import jc.lib.lang.JcUFile;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;

@JcAppInfo(aTitle="JC Jar File/Dir Repacker", bVMjr=0, cVMnr=0, dVSec=1,   eVState=JcEAppReleaseState.PROOF_OF_CONCEPT, fRelYr=2024, gRelMth=3, hRelDy=25   )
public class JcJarfileRepacker {

	public static final String KEY_SOURCE = "source-dir";
	public static final String KEY_SINK = "sink-dir";

	/**
	 * Deflater.BEST_COMPRESSION (level 9) is the slowest and densest deflate setting, and compress
	 * uses it for every archive.
	 */
	public static final int MAX_COMPRESSION_LEVEL	= java.util.zip.Deflater.BEST_COMPRESSION;

	private static final class JcJarfileRepacker2 {
		// separate class key for the second file chooser
	}
	/**
	 * doCompress compares these against the end of the lowercased file name, so LIB.JAR matches as
	 * lib.jar.
	 */
	public static final String[] RECOMPRESS_FILE_EXTENSIONS = new String[] {".jar", ".zip"};

	public static void main(final String[] args) throws IOException   {
		JcUGui.setSystemLookAndFeel();

		// Cancelling either chooser returns null and ends the program before any file is touched.
		final File sourceDir = JcFileChooser.getDirectory(JcJarfileRepacker.class, "Please select the directory to be copied.");
		if (sourceDir == null)
			return;

		final File sinkDir = JcFileChooser.getDirectory(JcJarfileRepacker2.class, "Please select the target directory.");
		if (sinkDir == null)
			return;

		////////////////////////////////////////////////////////////////////////

		final ArrayList<JcPair<File, File>> todo = JcFileCopyList.createList(sourceDir, sinkDir, true); // source/sink file pairs
		// Pairs are handled in list order, and an IOException on one file leaves main and stops
		// the rest.
		for (final JcPair<File, File> p : todo) {
			copyPress(p.First, p.Second);
		}
	}

	/**
	 * The parent directory is created first because both compress and copy write straight to
	 * pSinkFile. Example: a 10 MB jar rebuilt to 8 MB is kept, while a result of 10 MB or more
	 * falls through to the copy of the source.
	 */
	private static void copyPress(final File pSourceFile, final File pSinkFile) throws ZipException, IOException {
		JcUFile.createDirectory(pSinkFile.getParentFile(), true);
		if (doCompress(pSourceFile)) {
			compress(pSourceFile, pSinkFile, MAX_COMPRESSION_LEVEL);
			pSinkFile.setLastModified(pSourceFile.lastModified());
			if (pSinkFile.length() < pSourceFile.length()) {
				return;
			}
		}
		JcUFile.copy(pSourceFile, pSinkFile, true); // fallback if not recompressed or result not smaller
	}

	private static boolean doCompress(final File pFirst) {
		final String lName = pFirst.getName().toLowerCase();
		for (final String ext : RECOMPRESS_FILE_EXTENSIONS) {
			if (lName.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}

	private static void compress(final File pSourceFile, final File pSinkFile, final int pCompressionLevel) throws ZipException, IOException {
		// The 2 MiB buffer is reused for every entry, and only len bytes are written per read, so
		// short reads stay exact.
		final byte[] buffer = new byte[1024 * 1024 * 2];
		long lAllBytes = 0;
		long lFiles = 0;
		// Resources close in reverse order, so zos writes the central directory before fos closes
		// and before the sizes are printed.
		try (final ZipFile src = new ZipFile(pSourceFile);
				final FileOutputStream fos = new FileOutputStream(pSinkFile);
				final ZipOutputStream zos = new ZipOutputStream(fos);) {
			zos.setLevel(pCompressionLevel);
			// Enumerate and compress each entry
			Enumeration<? extends ZipEntry> srcEntries = src.entries();
			while (srcEntries.hasMoreElements()) {
				ZipEntry srcEntry = srcEntries.nextElement();
				// Only the name is taken over, and the stream's default DEFLATED method applies,
				// so stored source entries get compressed too while source timestamps and comments
				// are dropped.
				ZipEntry dstEntry = new ZipEntry(srcEntry.getName());
				zos.putNextEntry(dstEntry);

				try (final InputStream zis = src.getInputStream(srcEntry);) {
					while (true) {
						final int len = zis.read(buffer);
						if (len < 0) break;
						zos.write(buffer, 0, len);
						lAllBytes += len;
					}
					lFiles++;
					if (lFiles % 1000 == 0)
						System.out.println("\t" + lFiles);
				}
			}
		}

		// Sizes are whole MiB by integer division, so anything under 1 MiB prints as 0, and
		// lAllBytes counts uncompressed entry bytes.
		System.out.println(lFiles + " files with " + (lAllBytes/1024/1024) + " MB compressed from " + (pSourceFile.length()/1024/1024) + " to " + (pSinkFile.length()/1024/1024) + " MB");
	}
}
