// Stand-in for jc.lib's JcDIS: a buffered DataInputStream reading a file.
package jc.lib.io.stream.data;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class JcDIS extends DataInputStream {
	public JcDIS(final File pFile) throws FileNotFoundException {
		super(new BufferedInputStream(new FileInputStream(pFile)));
	}
}
