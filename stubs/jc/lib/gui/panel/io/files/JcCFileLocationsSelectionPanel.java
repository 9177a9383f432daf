// Stand-in for jc.lib's JcCFileLocationsSelectionPanel: a list of directories with Add... and Remove.
package jc.lib.gui.panel.io.files;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.window.JcSettings;
import jc.lib.gui.window.dialog.files.JcFileChooser;

public class JcCFileLocationsSelectionPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final DefaultListModel<File>	mLocations	= new DefaultListModel<>();
	private final JList<File>				gLstLocations	= new JList<>(mLocations);

	public JcCFileLocationsSelectionPanel() {
		super(new BorderLayout());
		final JPanel buttons = new JPanel(new GridLayout(0, 1));
		buttons.add(new JcCButton_Safe("Add...", (s, e) -> {
			final File dir = JcFileChooser.getDirectory(JcCFileLocationsSelectionPanel.class, "Please select a search location.");
			if (dir != null) mLocations.addElement(dir);
		}));
		buttons.add(new JcCButton_Safe("Remove", (s, e) -> gLstLocations.getSelectedValuesList().forEach(mLocations::removeElement)));
		add(new JScrollPane(gLstLocations), BorderLayout.CENTER);
		add(buttons, BorderLayout.EAST);
	}

	public ArrayList<File> getLocations() {
		return Collections.list(mLocations.elements());
	}

	/** Loads the locations kept under the key, or pDefault, a list of paths joined by File.pathSeparator. */
	public void load(final JcSettings pSettings, final String pKey, final String pDefault) {
		final String paths = pSettings.get(pKey, pDefault);
		if (paths == null) return;
		for (final String path : paths.split(File.pathSeparator)) {
			if (!path.isEmpty()) mLocations.addElement(new File(path));
		}
	}

	public void save(final JcSettings pSettings, final String pKey) {
		final ArrayList<String> paths = new ArrayList<>();
		for (final File location : getLocations()) {
			paths.add(location.getPath());
		}
		pSettings.put(pKey, String.join(File.pathSeparator, paths));
	}
}
