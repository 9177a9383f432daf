/*
 * Drives the jar finder window end to end. The window indexes the class entries of jar files below
 * a configured location, filters them by a typed class name, and shows the jars that match. It
 * keeps its settings and index in files of the working directory between runs. open shows a new
 * window and waits for its background threads, click and filter act through the event thread, and
 * listed reads the list's current items. The single test runs two sessions to check that the index
 * and the filter survive a restart.
 */
package jc.programming.tools.programmingtools;

import static jc.programming.tools.programmingtools.TestUtil.find;
import static jc.programming.tools.programmingtools.TestUtil.onEdt;
import static jc.programming.tools.programmingtools.TestUtil.waitUntil;
import static jc.programming.tools.programmingtools.TestUtil.zip;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.gui.itemselection.panels.JcCList;
import jc.programming.tools.programmingtools.apps.jars.jarfinder.JcJarFinder;

class JcJarFinderTest {

	@TempDir
	File mDir;

	private JcJarFinder	mFinder;
	private JList<?>	mList;
	private TitledBorder	mBorder;

	private void open() throws Exception {
		onEdt(() -> {
			mFinder = new JcJarFinder();
			mFinder.setVisible(true);
		});
		// find runs off the event thread here, right after the window is shown, and the first
		// JcCList in component order is taken as the result list.
		mList = find(mFinder, JcCList.class, l -> true);
		// list, viewport, scroll pane, the bordered panel
		mBorder = (TitledBorder) ((JComponent) mList.getParent().getParent().getParent()).getBorder();
		// until the index is loaded and filtered
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().matches("Cached Files Loader|File filter")));
	}

	private void click(final String pText) throws Exception {
		// The method reference evaluates find at once on the calling thread, so a button text that
		// is not found throws a NullPointerException before anything runs on the event thread.
		onEdt(find(mFinder, JButton.class, b -> b.getText().equals(pText))::doClick);
	}

	private void filter(final String pText) throws Exception {
		// The window's first text field is taken as the filter field.
		onEdt(() -> find(mFinder, JTextField.class, t -> true).setText(pText));
	}

	private ArrayList<Object> listed() {
		// This is read from the test thread, so callers poll it through waitUntil because the list
		// may be filled some time after the text changes.
		final ListModel<?> model = mList.getModel();
		final ArrayList<Object> ret = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++) ret.add(model.getElementAt(i));
		return ret;
	}

	@Test
	void scanIndexesJarsAndTheFilterListsThoseHoldingMatchingClasses() throws Exception {
		// The classes in a.jar and b.jar follow java/util/ with M, c.jar's HashMap does not, and
		// d.jar sits in a hidden folder.
		final File a = zip(new File(mDir, "a.jar"), ZipEntry.DEFLATED, Map.of("java/util/Map.class", "", "x/Y.class", ""));
		final File b = zip(new File(mDir, "sub/b.jar"), ZipEntry.DEFLATED, Map.of("java/util/Money.class", ""));
		zip(new File(mDir, "c.jar"), ZipEntry.DEFLATED, Map.of("java/util/HashMap.class", ""));
		zip(new File(mDir, ".hidden/d.jar"), ZipEntry.DEFLATED, Map.of("java/util/Mine.class", ""));
		// A file named like a jar that is no archive; the scan has to complete despite it.
		Files.writeString(new File(mDir, "bad.jar").toPath(), "no jar");
		// the settings and caches of the window in the working directory: this location, an empty index
		Files.writeString(new File("JcJarFinder.properties").toPath(), "fileLocations=" + mDir.getPath());
		Files.write(new File("cachedEntries.bin").toPath(), new byte[4]);
		// Deleted so that no such file from an earlier run is present at the start.
		new File("jarFiles.bin").delete();

		open();
		click("Scan Locations");
		// Four classes: two in a.jar and one each in b.jar and c.jar, so d.jar in the hidden
		// folder adds none.
		assertEquals("Matching files (4 files, 4 classes)", mBorder.getTitle());

		// The filter is written with dots yet matches entries stored with slashes. c.jar stays out
		// because HashMap does not follow java/util/ with M.
		filter("java.util.M");
		// Polled because the list may update after the text changes; the order, a before b, is
		// checked next.
		waitUntil(() -> listed().size() == 2);
		assertEquals(List.of(a.getAbsolutePath(), b.getAbsolutePath()), listed());
		onEdt(mFinder::dispose);

		// the next start loads the index and the filter, and a scan finds a new jar only once the jar list is removed
		final File e = zip(new File(mDir, "e.jar"), ZipEntry.DEFLATED, Map.of("java/util/Mx.class", ""));
		open();
		// There is no scan and no typing here: the list comes straight from the stored index and
		// filter.
		assertEquals(List.of(a.getAbsolutePath(), b.getAbsolutePath()), listed());
		click("Scan Locations");
		// The count stays at four because this scan does not pick up e.jar.
		assertEquals("Matching files (4 files, 4 classes)", mBorder.getTitle());
		click("Remove jar files cache");
		click("Scan Locations");
		// Once the cache is removed, the scan finds e.jar, which adds one file and one class.
		assertEquals("Matching files (5 files, 5 classes)", mBorder.getTitle());
		// Slashes work as well, and Mx matches only e.jar's class.
		filter("java/util/Mx");
		waitUntil(() -> listed().equals(List.of(e.getAbsolutePath())));
		filter("");
		// An empty filter lists nothing rather than every jar.
		waitUntil(() -> listed().isEmpty());
		onEdt(mFinder::dispose);
	}
}
