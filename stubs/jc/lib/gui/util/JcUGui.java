// Stand-in for jc.lib's JcUGui: Swing helpers.
package jc.lib.gui.util;

import javax.swing.UIManager;

public final class JcUGui {

	public static void setSystemLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final Exception e) {
			System.err.println("Look and feel not set: " + e);
		}
	}
}
