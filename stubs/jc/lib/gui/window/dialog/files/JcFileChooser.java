// Stand-in for jc.lib's JcFileChooser: asks for a directory, starting in the one last chosen for a key.
package jc.lib.gui.window.dialog.files;

import java.io.File;

import javax.swing.JFileChooser;

import jc.lib.gui.window.JcSettings;

public final class JcFileChooser {

	private static final String KEY_DIRECTORY = "directory";

	/** @return the chosen directory, or null when cancelled */
	public static File getDirectory(final Class<?> pKey, final String pTitle) {
		final JcSettings settings = new JcSettings(pKey);
		final JFileChooser fc = new JFileChooser(settings.get(KEY_DIRECTORY, null));
		fc.setDialogTitle(pTitle);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (fc.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return null;
		final File dir = fc.getSelectedFile();
		settings.put(KEY_DIRECTORY, dir.getAbsolutePath());
		settings.write();
		return dir;
	}
}
