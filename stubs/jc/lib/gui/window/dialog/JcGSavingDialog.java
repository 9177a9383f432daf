// Stand-in for jc.lib's JcGSavingDialog: a JDialog that keeps its bounds.
package jc.lib.gui.window.dialog;

import javax.swing.JDialog;

import jc.lib.gui.window.JcSettings;

public class JcGSavingDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final JcSettings mSettings = new JcSettings(getClass());

	@Override public void setVisible(final boolean pVisible) {
		if (pVisible) mSettings.windowShown(this);
		super.setVisible(pVisible);
	}

	@Override public void dispose() {
		mSettings.windowDisposed(this);
		super.dispose();
	}
}
