// Stand-in for jc.lib's JcCButton_Safe: a button whose action's exceptions show in an error dialog.
package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.lambdas.JcULambda.JcLambda_TU_Ex;

public class JcCButton_Safe extends JButton {
	private static final long serialVersionUID = 1L;

	public JcCButton_Safe(final String pText, final JcLambda_TU_Ex<JcCButton_Safe, ActionEvent> pAction) {
		super(pText);
		addActionListener(e -> {
			try {
				pAction.run(this, e);
			} catch (final Exception ex) {
				JcUDialog.showError(ex);
			}
		});
	}
}
