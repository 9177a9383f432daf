// Stand-in for jc.lib's JcGSavingDialog: a JDialog that keeps its bounds.
package jc.lib.gui.window.dialog;

import java.awt.Window;

import javax.swing.JDialog;

import jc.lib.gui.window.JcSettings;

public class JcGSavingDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final JcSettings mSettings = new JcSettings(getClass());

	public JcGSavingDialog() {
		// no owner: Swing's shared owner frame would outlive a file chooser opened after this dialog and keep the program running
		super((Window) null);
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
