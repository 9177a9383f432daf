// Stand-in for jc.lib's JcUFileIO: reads and writes text files in UTF-8.
package jc.lib.lang;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class JcUFileIO {

	public static String readString(final File pFile) throws IOException {
		return Files.readString(pFile.toPath());
	}

	public static void writeString(final String pText, final File pFile) throws IOException {
		Files.writeString(pFile.toPath(), pText);
	}
}
