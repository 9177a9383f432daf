/*
 * Runs the console tools through the program's EApp entries against small source trees in a
 * temporary folder, and checks both the files they change and the text they print to System.out.
 * Each test builds its files with write, then calls run, which captures the output of one entry.
 * The class reference test also clears a cache file in the working directory around its run. The
 * last test calls two tools' main methods directly and checks the messages of the
 * IllegalArgumentException they throw on bad arguments.
 */
package jc.programming.tools.programmingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.programming.tools.programmingtools.code.replacer.JcSourceCodeReplacer;
import jc.programming.tools.programmingtools.enums.EApp;
import jc.programming.tools.programmingtools.project.library.classrefcounter.JcClassRefCounter;

class ConsoleToolsTest {

	@TempDir
	File mDir;

	/** Runs the menu's entry and returns what it printed. */
	private static String run(final EApp pApp, final String... pArgs) throws Exception {
		// The real stream is kept so that finally can restore it even when the tool throws;
		// otherwise later tests would print into this buffer.
		final PrintStream out = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The bytes are encoded as UTF-8 here and decoded as UTF-8 at the return, so non-ASCII
		// output comes back intact.
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			pApp.Lambda.run(pArgs);
		} finally {
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Parent folders are created first because Files.writeString does not create them; the path is
	 * relative to the test's temporary folder.
	 */
	private File write(final String pPath, final String pText) throws IOException {
		final File file = new File(mDir, pPath);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), pText);
		return file;
	}

	@Test
	void sourceCodeReplacerPrefixesLibraryCallsOnce() throws Exception {
		// The first call lacks the underscore and must gain one. The second already has it and
		// must stay as it is, which is what "once" means here.
		final File a = write("p/A.java", "x = JcUArray.get(); y = JcUArray._y();");
		final File b = write("p/q/B.java", "class B {}");
		// B sits one folder deeper and has no such call. Its time stamp is set to a fixed value so
		// that the check below shows the tool did not change it.
		b.setLastModified(1_000_000_000_000L);

		final String out = run(EApp.SOURCE_CODE_REPLACER, new File(mDir, "p").getPath());

		assertEquals("x = JcUArray._get(); y = JcUArray._y();", Files.readString(a.toPath()));
		assertEquals(1_000_000_000_000L, b.lastModified());
		// endsWith also shows that nothing is printed after this last line.
		assertTrue(out.endsWith("All done.\n"), out);
	}

	@Test
	void doubleLibClassesFinderReportsNamesFoundInTwoPlaces() throws Exception {
		// Foo.java and FOO.java differ only in case and lie in different roots, one of them nested
		// in a subfolder.
		final File foo = write("a/Foo.java", "");
		final File fooUpper = write("b/sub/FOO.java", "");
		write("a/Single.java", "");

		final String out = run(EApp.DOUBLE_LIB_CLASS_FINDER, new File(mDir, "a").getPath(), new File(mDir, "b").getPath());

		// Only the text from the runPostProcessing() marker on is the report. The earlier output
		// also names the files seen, lower-cased, as the last check shows.
		final String report = out.substring(out.indexOf("runPostProcessing()"));
		// The duplicate is reported under its lower-cased name with a leading tab, followed by the
		// paths of both files.
		assertTrue(report.contains("\tfoo.java\n") && report.contains(foo.getPath()) && report.contains(fooUpper.getPath()), report);
		// single.java appears in the output but, having only one location, not in the report.
		assertTrue(out.contains("single.java") && !report.contains("single.java"), out);
	}

	@Test
	void classRefCounterCountsReferencingFilesOutsideTheLibrary() throws Exception {
		write("ws/lib/Alpha.java", "class Alpha { Beta b; }");
		write("ws/lib/Beta.java", "class Beta {}");
		write("ws/lib/Gamma.java", "class Gamma {}");
		// a sibling folder whose name starts like the library's is no library
		write("ws/lib2/Delta.java", "class Delta { Alpha a; }");
		// Trace: Alpha is used by One, Two and Delta, which is three files, although One uses it
		// twice. Beta is used only by One, because Alpha's use lies inside the library. Gamma is
		// used by none, so it is not listed. The counts are therefore of files, not of uses.
		write("ws/app/One.java", "class One { Alpha a; Beta b; Alpha c; }");
		write("ws/app/Two.java", "class Two { Alpha a; }");
		// The cache in the working directory is deleted before the run and again in finally, so
		// this run starts without one and leaves none behind.
		final File cache = new File("JcClassRefCounter_saveFiles.bin");
		cache.delete();
		try {
			final String out = run(EApp.CLASS_REF_COUNTER, new File(mDir, "ws").getPath(), new File(mDir, "ws/lib").getPath());

			// The expected text puts Alpha's 3 ahead of Beta's 1.
			assertEquals("Displaying map statistics:\n\t3\tAlpha\n\t1\tBeta\nAll done.\n", out.substring(out.indexOf("Displaying")));
		} finally {
			cache.delete();
		}
	}

	@Test
	void toolsRejectMissingOrWrongLocations() {
		// A call with no arguments at all.
		assertEquals("You must specify [library locations...]!",
				assertThrows(IllegalArgumentException.class, () -> JcSourceCodeReplacer.main()).getMessage());
		// A location that does not exist is named in the message by its path.
		final File missing = new File(mDir, "missing");
		assertEquals("Directory does not exist: " + missing.getPath(),
				assertThrows(IllegalArgumentException.class, () -> JcSourceCodeReplacer.main(missing.getPath())).getMessage());
		// The class reference counter needs two arguments and refuses a single one.
		assertEquals("You must specify [base location] and [library location]!",
				assertThrows(IllegalArgumentException.class, () -> JcClassRefCounter.main(mDir.getPath())).getMessage());
	}
}
