package jc.programming.tools.programmingtools;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

import jc.lib.lang.lambdas.JcULambda.JcLambda_T_Ex;

/** Drives the windows as a user would and builds archives for the tests. */
final class TestUtil {

	/**
	 * The search is depth first: each match comes before the matches inside it, and the root
	 * itself is not tested.
	 */
	static <T> ArrayList<T> all(final Container pRoot, final Class<T> pType) {
		final ArrayList<T> ret = new ArrayList<>();
		for (final Component c : pRoot.getComponents()) {
			if (pType.isInstance(c)) ret.add(pType.cast(c));
			if (c instanceof Container) ret.addAll(all((Container) c, pType));
		}
		return ret;
	}

	/**
	 * Returns the first match in that order, or null when none passes the test.
	 */
	static <T> T find(final Container pRoot, final Class<T> pType, final Predicate<T> pTest) {
		return all(pRoot, pType).stream().filter(pTest).findFirst().orElse(null);
	}

	/**
	 * Tries 200 times, 50 ms apart, about ten seconds in all, then fails the test. A condition
	 * that is already true returns at once without sleeping.
	 */
	static void waitUntil(final BooleanSupplier pCondition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			if (pCondition.getAsBoolean()) return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	static Window waitForWindow(final Predicate<Window> pTest) throws InterruptedException {
		// A one-element array, because the lambda cannot assign a local variable.
		final Window[] found = new Window[1];
		waitUntil(() -> {
			for (final Window w : Window.getWindows()) {
				// Only showing windows count; if several match, the last one in getWindows order
				// is kept.
				if (w.isShowing() && pTest.test(w)) found[0] = w;
			}
			return found[0] != null;
		});
		return found[0];
	}

	static void onEdt(final Runnable pRunnable) throws Exception {
		// Blocks until the runnable has run on the event thread. An exception it throws comes back
		// wrapped in an InvocationTargetException, and calling this from the event thread itself
		// throws an Error.
		SwingUtilities.invokeAndWait(pRunnable);
	}

	static Thread start(final JcLambda_T_Ex<String[]> pMain, final String... pArgs) {
		// Exceptions of the entry point are wrapped in an IllegalStateException, which ends only
		// this thread and not the test.
		final Thread thread = new Thread(() -> {
			try {
				pMain.run(pArgs);
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// A daemon thread does not keep the JVM running when a tool is left waiting, for example
		// on an open dialog.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/** Writes a zip file of the entries (name to content) with the method, deflated ones at best compression. */
	static File zip(final File pFile, final int pMethod, final Map<String, String> pEntries) throws IOException {
		// Parent folders are created, so nested paths such as sub/b.jar work.
		pFile.getParentFile().mkdirs();
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(pFile))) {
			// The level affects only deflated entries.
			zos.setLevel(Deflater.BEST_COMPRESSION);
			// Entries are written in the map's iteration order, which Map.of does not fix.
			for (final Map.Entry<String, String> e : pEntries.entrySet()) {
				final byte[] bytes = e.getValue().getBytes(StandardCharsets.UTF_8);
				final ZipEntry entry = new ZipEntry(e.getKey());
				entry.setMethod(pMethod);
				// ZipOutputStream needs a stored entry's size and CRC before its data, or it
				// throws a ZipException.
				if (pMethod == ZipEntry.STORED) {
					final CRC32 crc = new CRC32();
					crc.update(bytes);
					entry.setCrc(crc.getValue());
					entry.setSize(bytes.length);
				}
				zos.putNextEntry(entry);
				zos.write(bytes);
			}
		}
		return pFile;
	}
}
