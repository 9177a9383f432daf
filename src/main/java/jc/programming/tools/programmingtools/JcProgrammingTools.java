/*
 * Shows a modal menu with one titled panel per category, each holding a button for every app in
 * that category, ordered by title. Clicking a button closes the menu and runs that app with the
 * same command-line arguments. The static block sets the look and feel and initialises the
 * application before main builds any window.
 */
package jc.programming.tools.programmingtools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.layouts.gridbag.JcUGridBagConstraints;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.JcGSavingDialog;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcUString;
import jc.programming.tools.programmingtools.enums.EApp;
import jc.programming.tools.programmingtools.enums.ECategory;

@JcAppInfo(
		aTitle = "JC Programming Tools",
		bVMjr = 0,
		cVMnr = 0,
		dVSec = 1,
		eVState = JcEAppReleaseState.PRE_ALPHA,
		fRelYr = 2024,
		gRelMth = 2,
		hRelDy = 11)
public class JcProgrammingTools {

	static {
		JcUGui.setSystemLookAndFeel();
		JcUApp.init();
	}

	public static void main(String[] args) throws Exception {
		displayMenu(args);
	}

	private static void displayMenu(String[] args) {

		final JPanel           p = new JPanel();
		final HashMap<ECategory, JPanel> cat2panel = new HashMap<>();
		final JcGSavingDialog d = new JcGSavingDialog();

		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

		// Each category gets its own panel, stacked top to bottom in declaration order; a category
		// with no apps still shows as an empty titled panel.
		for (final ECategory c : ECategory.values()) {
			final JPanel cp = new JPanel();
			cp.setBorder(new TitledBorder(c.Title));
			cp.setLayout(new GridBagLayout());
			cat2panel.put(c, cp);
			p.add(cp);
		}

		d.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		d.setModal(true);
		d.setTitle(JcUApp.getDefaultDialogTitle());
		d.setLayout(new BorderLayout());

		final GridBagConstraints gbc = JcUGridBagConstraints.createButtonPanelLayout();
		final ArrayList<EApp> sorted = new ArrayList<>(Arrays.asList(EApp.values()));
		// The whole app list is sorted once, so the buttons inside each category panel appear in
		// title order.
		sorted.sort((x, y) -> JcUString._compareTo(x.Title, y.Title));

		for (final EApp a : sorted) {
			final JPanel ap = cat2panel.get(a.Category);
			// An app whose Category is null finds no panel, because the map holds only the enum
			// values, and gets no button.
			if (ap == null) continue;
			final JcCButton_Safe btn = new JcCButton_Safe(a.Title, (s, e) -> {
				// The menu is disposed first, so the chosen app runs after the modal dialog has
				// closed.
				d.dispose();
				launchApp(a, args);
			});
			btn.setAlignmentX(Component.CENTER_ALIGNMENT);
			ap.add(btn, gbc);
		}
		d.add(p, BorderLayout.CENTER);
		d.pack();
		d.setVisible(true);
	}

	private static void launchApp(EApp sel, String[] pArgs) {
		try {
			// Any exception thrown while the app starts is shown in an error dialog and does not
			// propagate out of the button handler.
			sel.Lambda.run(pArgs);
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
	}



}
