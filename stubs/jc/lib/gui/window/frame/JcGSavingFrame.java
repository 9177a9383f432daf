// Stand-in for jc.lib's JcGSavingFrame: a JFrame with a settings store that keeps its bounds.
package jc.lib.gui.window.frame;

import javax.swing.JFrame;

import jc.lib.gui.window.JcSettings;

public class JcGSavingFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private final JcSettings mSettings = new JcSettings(getClass());

	public JcSettings getSettings() {
		return mSettings;
	}

	@Override public void setVisible(final boolean pVisible) {
		if (pVisible) mSettings.windowShown(this);
		super.setVisible(pVisible);
	}

	@Override public void dispose() {
		mSettings.windowDisposed(this);
		super.dispose();
	}
}
