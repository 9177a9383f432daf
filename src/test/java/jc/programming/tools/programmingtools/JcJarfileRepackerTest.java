/*
 * Checks the jar repacker end to end: it copies a directory tree to a target, recompressing
 * archives and keeping a recompressed copy only where it is smaller. The tool runs on its own
 * thread from its EApp entry and asks for the two directories in file chooser dialogs, which
 * choose answers on the event thread. entries reads an archive back so that the original and the
 * copy can be compared by content.
 */
package jc.programming.tools.programmingtools;

import static jc.programming.tools.programmingtools.TestUtil.find;
import static jc.programming.tools.programmingtools.TestUtil.onEdt;
import static jc.programming.tools.programmingtools.TestUtil.start;
import static jc.programming.tools.programmingtools.TestUtil.waitForWindow;
import static jc.programming.tools.programmingtools.TestUtil.zip;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.programming.tools.programmingtools.enums.EApp;

class JcJarfileRepackerTest {

	@TempDir
	File mDir;

	private static void choose(final String pTitle, final File pDir) throws Exception {
		// Waits up to about ten seconds for a showing dialog with exactly this title, then looks
		// for the chooser inside it.
		final Window dialog = waitForWindow(w -> w instanceof Dialog && pTitle.equals(((Dialog) w).getTitle()));
		onEdt(() -> {
			final JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
			// approveSelection ends the chooser dialog with the approve result, as a click on its
			// approve button would.
			chooser.setSelectedFile(pDir);
			chooser.approveSelection();
		});
	}

	private static Map<String, String> entries(final File pZip) throws Exception {
		// A TreeMap sorts by entry name, so two archives compare equal whatever the order of their
		// entries.
		final TreeMap<String, String> ret = new TreeMap<>();
		try (ZipFile zf = new ZipFile(pZip)) {
			for (final ZipEntry e : Collections.list(zf.entries())) {
				// Contents are decoded with the platform charset; all the test data is ASCII, so
				// this does not affect the comparison.
				ret.put(e.getName(), new String(zf.getInputStream(e).readAllBytes()));
			}
		}
		return ret;
	}

	@Test
	void copiesTheTreeKeepingArchivesOnlyWhenRecompressedSmaller() throws Exception {
		final File source = new File(mDir, "source");
		final File target = new File(mDir, "target");
		// The entries are stored uncompressed, with 50,000 repeated letters, so deflating shrinks
		// them a lot and the copy must come out smaller.
		final File jar = zip(new File(source, "lib.jar"), ZipEntry.STORED, Map.of("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n", "a/A.class", "A".repeat(50_000)));
		// A fixed time stamp, which the copy must carry as well.
		jar.setLastModified(1_000_000_000_000L);
		// already at best compression, so the plain copy stays
		final File zip = zip(new File(source, "sub/data.ZIP"), ZipEntry.DEFLATED, Map.of("x.txt", "hello"));
		// Written after the zip above, because that call created the sub folder and
		// Files.writeString would not create it.
		final File text = new File(source, "sub/readme.txt");
		Files.writeString(text.toPath(), "text");

		final Thread repacker = start(EApp.JAR_REPACKER.Lambda);
		choose("Please select the directory to be copied.", source);
		choose("Please select the target directory.", target);
		// join waits at most ten seconds and does not fail by itself; an unfinished copy shows up
		// in the checks below.
		repacker.join(10_000);

		final File jarCopy = new File(target, "lib.jar");
		assertTrue(jarCopy.length() < jar.length());
		assertEquals(entries(jar), entries(jarCopy));
		assertEquals(jar.lastModified(), jarCopy.lastModified());
		// The bytes must be equal: the archive is already at best compression and has an
		// upper-case extension, and it is copied unchanged.
		assertArrayEquals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(new File(target, "sub/data.ZIP").toPath()));
		assertEquals("text", Files.readString(new File(target, "sub/readme.txt").toPath()));
	}
}
