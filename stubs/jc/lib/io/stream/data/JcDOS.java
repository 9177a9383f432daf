// Stand-in for jc.lib's JcDOS: a buffered DataOutputStream writing a file.
package jc.lib.io.stream.data;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class JcDOS extends DataOutputStream {
	public JcDOS(final File pFile) throws FileNotFoundException {
		super(new BufferedOutputStream(new FileOutputStream(pFile)));
	}
}
