/*
 * Finds which jar files contain classes whose path starts with the typed text. A scan lists the
 * jars under the chosen locations, or reads that list from jarFiles.bin if the file exists. It
 * then maps each .class entry, without its extension, to the jar paths holding it, and writes this
 * map to cachedEntries.bin. At startup a daemon thread reads that cache back. Each edit of the
 * filter field starts a daemon thread; filterFiles_ is synchronized and compares its text with the
 * volatile mFilesFilter, so only the newest text fills the list. Locations and filter text are
 * restored from settings in the constructor and saved in dispose.
 */
package jc.programming.tools.programmingtools.apps.jars.jarfinder;

import java.awt.BorderLayout;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import jc.lib.collection.map.JcMultiMap;
import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.itemselection.panels.JcCList;
import jc.lib.gui.listeners.JcDocumentListener;
import jc.lib.gui.panel.JcCDefaultPanel;
import jc.lib.gui.panel.io.files.JcCFileLocationsSelectionPanel;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.JcGProgressWindow;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.frame.JcGSavingFrame;
import jc.lib.io.files.finder.JcFileFinder2;
import jc.lib.io.stream.data.JcDIS;
import jc.lib.io.stream.data.JcDOS;
import jc.lib.java.environment.JcEnvironmentDesktop;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.string.JcUStringCache;
import jc.lib.lang.thread.JcUThread;

/**
 * frame where you can search for class files in jar-files
 * in order to search jar-files it needs to index them
 * searching is done as you type, filters on list
 */

@JcAppInfo(
		aTitle			= "JC Jar Finder"
		, bVMjr 		= 0
		, cVMnr 		= 0
		, dVSec 		= 1
		, eVState 		= JcEAppReleaseState.PRE_ALPHA
		, fRelYr		= 2024
		, gRelMth		= 2
		, hRelDy		= 11
)
public class JcJarFinder extends JcGSavingFrame {
	private static final long serialVersionUID = -429813719277485804L;

	public static void main(String... args) {
		new JcJarFinder().setVisible(true);
	}

	/*
	 * GUI Stuff
	 */

	private final JcCFileLocationsSelectionPanel		gPanFileLocations		= new JcCFileLocationsSelectionPanel();
	private final JcCButton_Safe                        gBtnRemoveJarFilesCache = new JcCButton_Safe("Remove jar files cache", (s, e) -> removeJarFilesCache());
	private final JcCButton_Safe                        gBtnScanLocations 		= new JcCButton_Safe("Scan Locations", (s, e) -> scanLocations());
	private final TitledBorder                          gLstMatchedFilesBorder 	= new TitledBorder("Matching files");
	private final JcCList<String>                       gLstMatchedFiles		= new JcCList<>();
	private final JTextField							gTxtFilter				= new JTextField();

	/*
	 * Data
	 */

	private JcMultiMap<String, String>					mClassname2Files		= new JcMultiMap<>();
	/**
	 * Both cache files are resolved against the working directory when the frame is created.
	 */
	private final File									mJarFilesFile 			= new File("jarFiles.bin").getAbsoluteFile();
	private final File									mCachedEntriesFile 		= new File("cachedEntries.bin").getAbsoluteFile();

	public JcJarFinder() {
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		this.setLayout(new BorderLayout());

		{ // north
			final JPanel top = new JPanel(new BorderLayout());
			{
				gPanFileLocations.setBorder(new TitledBorder("Search Locations"));
				top.add(gPanFileLocations, BorderLayout.CENTER);
			}
			{
				final JcCDefaultPanel topButtons = new JcCDefaultPanel();
				topButtons.addWest(gBtnRemoveJarFilesCache);
				topButtons.addEast(gBtnScanLocations);
				top.add(topButtons, BorderLayout.SOUTH);
			}
			this.add(top, BorderLayout.NORTH);
		}
		{ // center
			final JPanel center = new JcCDefaultPanel();
			center.setBorder(gLstMatchedFilesBorder);
			gLstMatchedFiles.EVENT_MOUSE_LEFT_DBLCLICK.addListener(e -> {
				try {
					// List items are absolute jar paths, so the selected one can be opened
					// directly as a File.
					JcEnvironmentDesktop.showInFileExplorer(new File(gLstMatchedFiles.getSelectedItem()));
				} catch (final IOException e1) {
					JcUDialog.showError(e1);
				}
			});
			center.add(new JScrollPane(gLstMatchedFiles));
			this.add(center, BorderLayout.CENTER);
		}
		{ // south
			final JPanel south = new JPanel(new BorderLayout());
			south.setBorder(new TitledBorder(""));
			south.add(new JLabel("Filter: "), BorderLayout.WEST);
			// Every insert or removal in the filter field triggers a new filter run.
			gTxtFilter.getDocument().addDocumentListener(new JcDocumentListener(e -> filterFiles()));
			south.add(gTxtFilter, BorderLayout.CENTER);
			this.add(south, BorderLayout.SOUTH);
		}

		System.out.println("CE:"+mCachedEntriesFile);

		// Settings are loaded before the loader thread starts, so the restored filter text is in
		// place when loadCachedFiles calls filterFiles.
		gPanFileLocations.load(this.getSettings(), "fileLocations", null);
		this.getSettings().load(gTxtFilter, "");

		// Reading the cache off the constructor's thread lets the window appear before a large
		// cache has finished loading.
		JcUThread.startDaemonThread("Cached Files Loader", () -> loadCachedFiles());
	}

	@Override
	public void dispose() {
		gPanFileLocations.save(this.getSettings(), "fileLocations");
		this.getSettings().save(gTxtFilter);
		super.dispose();
	}

	private void removeJarFilesCache() {
		// Only the jar list is removed, so the next scan searches the locations again; the result
		// of delete is ignored.
		mJarFilesFile.delete();
	}

	/** scan for all files and analyze their contents */
	private void scanLocations() throws IOException {
		try (JcGProgressWindow w = new JcGProgressWindow("Searching...", this, true)) {
			// first find all jar files
			final File[] files = findJarFiles(w);
			this.updateFilesBorder(files.length + " files found, reading classes...");
			// then read the class entries of the found files

			final JcMultiMap<String, String> classname2File = new JcMultiMap<>(); // classname to filename
			int classCounter = 0;
			for (int i = 0; i < files.length; i++) {
				final File file = files[i];
				if (file == null) continue;
				// The path string is fetched once per jar and reused for every class entry found
				// in it.
				final String fileName = JcUStringCache.get(file.getAbsolutePath());
				try (ZipFile zf = new ZipFile(file);) {
					final Enumeration<? extends ZipEntry> entries = zf.entries();
					while (entries.hasMoreElements()) {
						final ZipEntry f = entries.nextElement();
						final String name = f.getName();
						final String FILTER = ".class";
						if (!name.endsWith(FILTER)) continue;
						// For example, "org/x/Foo.class" becomes "org/x/Foo", and a nested class
						// keeps its "$" part, as in "org/x/Foo$Bar".
						final String shortName = name.substring(0, name.length() - FILTER.length());
						final String shortCachedName = JcUStringCache.get(shortName);
						classname2File.put(shortCachedName, fileName);
						classCounter++;
					}
					// Progress is (i + 1) / length, e.g. 2 of 8 files done gives 0.25.
					w.update((float) (i + 1) / files.length, (i + 1) + " files, " + classCounter + " classes");
				} catch (final Exception ex) {
					// A jar that cannot be opened or read is logged and skipped, and the progress
					// bar is not advanced for it; entries read before the failure stay in the map.
					System.err.println("In " + file + ": " + ex);
				}
			}
			// The new map replaces the old one only after every jar is read, so filtering during a
			// scan still uses the previous data.
			mClassname2Files = classname2File;
			this.updateFilesBorder("Matching files (" + files.length + " files, " + classCounter + " classes)");

			this.saveCachedFiles();
		}
	}

	private File[] findJarFiles(JcGProgressWindow pProgressWindow) throws IOException {
		if (mJarFilesFile.exists()) {
			this.updateFilesBorder("Loading locations from file...");
			try (JcDIS dis = new JcDIS(mJarFilesFile);) {
				// The jar list format is an int count followed by that many UTF-encoded absolute
				// paths.
				final int count = dis.readInt();
				final File ret[] = new File[count];
				for (int i = 0; i < count; i++)
					ret[i] = new File(dis.readUTF());
				return ret;
			}
		} else {
			this.updateFilesBorder("Locating files...");
			final JcFileFinder2 ff = JcFileFinder2.createFinderForActiveFiles(false); // scan for files on search location(s)
			ff.addFilter(JcFileFinder2.createFilter_onlyAcceptFileExtensions(".jar"));
			ff.addListener(pProgressWindow);
			// All locations are searched by one finder, so its found files add up across
			// locations.
			for (final File location : gPanFileLocations.getLocations()) {
				ff.runSearchInDir(location);
			}

			final File[] files = ff.getFoundFiles();
			try (JcDOS dos = new JcDOS(mJarFilesFile);) {
				dos.writeInt(files.length);
				for (int i = 0; i < files.length; i++) {
					final File file = files[i];
					if (file == null) continue;
					dos.writeUTF(file.getAbsolutePath());
				}
			}
			return files;
		}
	}

	private void saveCachedFiles() {
		try (FileOutputStream fos = new FileOutputStream(mCachedEntriesFile); DataOutputStream dos = new DataOutputStream(fos);) {
			final Set<String> keys = mClassname2Files.getAllKeys();
			// The cache format is the key count, then for each key its UTF name, the count of its
			// jar paths and each path as UTF; loadCachedFiles reads the fields back in this same
			// order.
			dos.writeInt(keys.size());
			int classCounter = 0;
			for (final String key : keys) {
				dos.writeUTF(key);
				final Collection<String> filenames 	= mClassname2Files.getValues(key);
				dos.writeInt(filenames.size());
				for (final String fn : filenames) {
					dos.writeUTF(fn);
					classCounter++;
				}
			}
			// The counter holds class-to-jar pairs, which can exceed the key count when one class
			// path appears in several jars.
			System.out.println("Saved " + keys.size() + " keys with " + classCounter + " entries.");
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
	}

	private void loadCachedFiles() {
		int classCounter = 0;
		final JcMultiMap<String, String> classname2File = new JcMultiMap<>(); // classname to filename
		final HashSet<String> fileNames = new HashSet<>();
		// On a first run without a cache file, FileInputStream throws and the error dialog is
		// shown.
		try (FileInputStream fis = new FileInputStream(mCachedEntriesFile); DataInputStream dis = new DataInputStream(fis);) {
			this.updateFilesBorder("Loading matching files...");
			final int keyCount = dis.readInt();
			for (int i = 0; i < keyCount; i++) {
				final String key = JcUStringCache.get(dis.readUTF());
				final int valueCount = dis.readInt();
				for (int j = 0; j < valueCount; j++) {
					final String value = JcUStringCache.get(dis.readUTF());
					classname2File.put(key, value);
					// The set counts distinct jars for the border title, since one jar usually
					// holds many classes.
					fileNames.add(value);
					classCounter++;
				}
			}
			mClassname2Files = classname2File;
			// This re-applies the filter text restored from settings, now that data is loaded.
			this.filterFiles();
			System.out.println("Loaded " + keyCount + " keys with " + classCounter + " entries.");
			this.updateFilesBorder("Matching files (" + fileNames.size() + " files, " + classCounter + " classes)");
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
	}

	/*
	 * Filter List
	 */

	private volatile String mFilesFilter = null;

	static {
		JcUGui.setSystemLookAndFeel();
	}

	private void filterFiles() {
		// Entry names use slashes, so "java.util.List" is turned into "java/util/List" before
		// matching.
		final String text = gTxtFilter.getText().replace(".", "/");
		// The newest text is published before the thread starts, so any search still running with
		// older text sees the change and stops.
		mFilesFilter = text;
		JcUThread.startDaemonThread("File filter", () -> this.filterFiles_(text));
	}

	/**
	 * The identity checks work because each call passes the exact String object it stored in
	 * mFilesFilter. Being synchronized, only one search runs at a time, and a queued stale one
	 * returns at once.
	 */
	private synchronized void filterFiles_(String pFindText) {
		// A search that gets its turn after a newer one leaves the list alone.
		if (pFindText != mFilesFilter) return;
		// Blank text clears the list and shows the map's item count instead of matching every
		// class.
		if (pFindText == null || pFindText.trim().length() < 1) {
			this.updateFilesBorder(mClassname2Files.getItemCount() + " entries in list.");
			gLstMatchedFiles.setListData(new String[0]);
			return;
		}
		// The TreeSet sorts the jar paths and keeps one copy when several matching classes come
		// from the same jar.
		final TreeSet<String> fileNames = new TreeSet<>();
		for (final String key : mClassname2Files.getAllKeys()) {
			// This is a prefix match: "java/util/L" matches both "java/util/List" and
			// "java/util/LinkedList".
			if (!key.startsWith(pFindText)) continue;
			if (pFindText != mFilesFilter) return;
			final Collection<String> fns = mClassname2Files.getValues(key);
			for (final String fileName : fns) {
				fileNames.add(fileName);
			}
		}
		gLstMatchedFiles.setListData(fileNames);
		this.updateFilesBorder("Matching " + fileNames.size() + " files");
	}

	private void updateFilesBorder(String pText) {
		// Each status text is also echoed to standard output, which logs scan and load progress.
		System.out.println(pText);
		gLstMatchedFilesBorder.setTitle(pText);
		this.repaint();
	}

}
