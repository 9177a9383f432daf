// Stand-in for jc.lib's JcUFile: file and directory helpers.
package jc.lib.lang;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class JcUFile {

	public static boolean existsDirectory(final File pDir) {
		return pDir.isDirectory();
	}

	public static void createDirectory(final File pDir, final boolean pCreateParents) throws IOException {
		if (pCreateParents) Files.createDirectories(pDir.toPath());
		else if (!pDir.isDirectory()) Files.createDirectory(pDir.toPath());
	}

	public static void copy(final File pSource, final File pTarget, final boolean pReplace) throws IOException {
		Files.copy(pSource.toPath(), pTarget.toPath(), pReplace ? new CopyOption[] { StandardCopyOption.REPLACE_EXISTING } : new CopyOption[0]);
	}

	/**
	 * @return true when the directory holding the file (the file itself if it is a directory) exists
	 *         and neither it nor a directory above it is hidden
	 */
	public static boolean isActiveDirectory(final File pFile) {
		File dir = pFile.toPath().toAbsolutePath().normalize().toFile();
		if (!dir.isDirectory()) dir = dir.getParentFile();
		if (dir == null || !dir.isDirectory()) return false;
		for (; dir != null; dir = dir.getParentFile()) {
			if (dir.isHidden()) return false;
		}
		return true;
	}
}
