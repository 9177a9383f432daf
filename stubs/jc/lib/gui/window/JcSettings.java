// Stand-in for jc.lib's settings store: text values in a properties file named after a class, in the working directory.
package jc.lib.gui.window;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.text.JTextComponent;

public class JcSettings {

	private static final String	KEY_BOUNDS	= "window.bounds";

	private final File			mFile;
	private final Properties	mValues		= new Properties();

	public JcSettings(final Class<?> pClass) {
		mFile = new File(pClass.getSimpleName() + ".properties");
		if (!mFile.exists()) return;
		try (FileInputStream fis = new FileInputStream(mFile)) {
			mValues.load(fis);
		} catch (final IOException e) {
			System.err.println("Settings not read from " + mFile + ": " + e);
		}
	}

	public String get(final String pKey, final String pDefault) {
		return mValues.getProperty(pKey, pDefault);
	}

	public void put(final String pKey, final String pValue) {
		mValues.setProperty(pKey, pValue);
	}

	public void write() {
		try (FileOutputStream fos = new FileOutputStream(mFile)) {
			mValues.store(fos, null);
		} catch (final IOException e) {
			System.err.println("Settings not written to " + mFile + ": " + e);
		}
	}

	public void load(final JTextComponent pComponent, final String pDefault) {
		pComponent.setText(get(getKey(pComponent), pDefault));
	}

	public void save(final JTextComponent pComponent) {
		put(getKey(pComponent), pComponent.getText());
	}

	private static String getKey(final Component pComponent) {
		return pComponent.getName() != null ? pComponent.getName() : pComponent.getClass().getName();
	}

	/** Restores the window's saved bounds; without any, centres it at its preferred size. */
	public void windowShown(final Window pWindow) {
		final String bounds = get(KEY_BOUNDS, null);
		if (bounds == null) {
			if (pWindow.getWidth() == 0) pWindow.pack();
			pWindow.setLocationRelativeTo(null);
			return;
		}
		final String[] v = bounds.split(",");
		pWindow.setBounds(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
	}

	/** Keeps the bounds of a window still showing, and writes the settings. */
	public void windowDisposed(final Window pWindow) {
		if (pWindow.isShowing()) {
			final Rectangle r = pWindow.getBounds();
			put(KEY_BOUNDS, r.x + "," + r.y + "," + r.width + "," + r.height);
		}
		write();
	}
}
