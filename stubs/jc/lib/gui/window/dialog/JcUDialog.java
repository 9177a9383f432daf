// Stand-in for jc.lib's JcUDialog: message dialogs.
package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

public final class JcUDialog {

	/** Shows the messages of the exception and its causes; the stack trace goes to stderr. */
	public static void showError(final Throwable pThrowable) {
		pThrowable.printStackTrace();
		final StringBuilder sb = new StringBuilder();
		for (Throwable t = pThrowable; t != null; t = t.getCause()) {
			if (t.getMessage() != null) sb.append(t.getMessage()).append('\n');
		}
		final String text = sb.length() > 0 ? sb.toString().trim() : pThrowable.toString();
		JOptionPane.showMessageDialog(null, text, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
