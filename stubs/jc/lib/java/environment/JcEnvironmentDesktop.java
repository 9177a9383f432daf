// Stand-in for jc.lib's JcEnvironmentDesktop: the desktop's file manager through java.awt.Desktop.
package jc.lib.java.environment;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public final class JcEnvironmentDesktop {

	/** Opens the folder holding the file in the desktop's file manager. */
	public static void showInFileExplorer(final File pFile) throws IOException {
		final File dir = pFile.getAbsoluteFile().getParentFile();
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			throw new IOException("The desktop cannot open " + dir);
		Desktop.getDesktop().open(dir);
	}
}
