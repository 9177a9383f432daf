// Stand-in for jc.lib's JcGProgressWindow: a small window with a progress bar and a text.
package jc.lib.gui.window.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import jc.lib.observer.JcEProgessType;
import jc.lib.observer.JcIProgressListener;

public class JcGProgressWindow extends JDialog implements JcIProgressListener<File>, AutoCloseable {
	private static final long serialVersionUID = 1L;

	private static final int	STEPS		= 1000;

	private final JProgressBar	gBarProgress	= new JProgressBar(0, STEPS);
	private final JLabel		gLblText		= new JLabel(" ");

	public JcGProgressWindow(final String pTitle, final Component pOwner, final boolean pVisible) {
		super(pOwner instanceof Window ? (Window) pOwner : SwingUtilities.getWindowAncestor(pOwner), pTitle);
		add(gBarProgress, BorderLayout.CENTER);
		add(gLblText, BorderLayout.SOUTH);
		setSize(400, 100);
		setLocationRelativeTo(pOwner);
		setVisible(pVisible);
	}

	/** @param pProgress from 0 to 1 */
	public void update(final float pProgress, final String pText) {
		gBarProgress.setValue((int) (pProgress * STEPS));
		gLblText.setText(pText);
		// the caller may hold the event thread, so paint now
		((JComponent) getContentPane()).paintImmediately(0, 0, getWidth(), getHeight());
	}

	@Override public boolean update(final JcEProgessType pType, final long pDone, final long pTotal, final File pItem, final Throwable pException) {
		update(pTotal > 0 ? (float) pDone / pTotal : 0, pDone + " " + pItem);
		return false;
	}

	@Override public void close() {
		dispose();
	}
}
