/*
 * Starts the program's main menu, reads its tool buttons grouped by titled panel, then clicks one
 * tool and checks the error it shows. The menu runs on a daemon thread and is found among the
 * showing windows by its dialog title.
 */
package jc.programming.tools.programmingtools;

import static jc.programming.tools.programmingtools.TestUtil.all;
import static jc.programming.tools.programmingtools.TestUtil.find;
import static jc.programming.tools.programmingtools.TestUtil.onEdt;
import static jc.programming.tools.programmingtools.TestUtil.start;
import static jc.programming.tools.programmingtools.TestUtil.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

class JcProgrammingToolsTest {

	@Test
	void menuListsToolsByCategoryAndShowsTheErrorOfTheChosenTool() throws Exception {
		start(JcProgrammingTools::main);
		final Window menu = waitForWindow(w -> w instanceof Dialog && "JC Programming Tools 0.0.1".equals(((Dialog) w).getTitle()));

		// Insertion order follows the order of the panels in the component tree, so the expected
		// string also fixes the order of the categories and of their buttons.
		final LinkedHashMap<String, ArrayList<String>> buttons = new LinkedHashMap<>();
		for (final JPanel panel : all(menu, JPanel.class)) {
			// Only panels with a titled border count as categories; all other panels are skipped.
			if (!(panel.getBorder() instanceof TitledBorder)) continue;
			final ArrayList<String> titles = new ArrayList<>();
			all(panel, JButton.class).forEach(b -> titles.add(b.getText()));
			buttons.put(((TitledBorder) panel.getBorder()).getTitle(), titles);
		}
		assertEquals("{.java Files=[JC Double Library Classes Finder, JC Source Code Replacer], .class Files=[JC Class References Counter],"
				+ " .jar Files=[JC Jar File/Dir Repacker, JC Jar Finder], App=[ - Exit - ]}", buttons.toString());

		// the tool runs with the program's arguments, none here
		SwingUtilities.invokeLater(find(menu, JButton.class, b -> b.getText().equals("JC Double Library Classes Finder"))::doClick);
		// The click was queued with invokeLater, so the test thread is free to look for the error
		// window meanwhile. That window is any showing window that holds a JOptionPane.
		final Window error = waitForWindow(w -> find(w, JOptionPane.class, p -> true) != null);
		// With no arguments, this tool refuses with the same message the class reference counter
		// gives.
		assertEquals("You must specify [base location] and [library location]!", find(error, JOptionPane.class, p -> true).getMessage());
		// The menu must already be disposed once a tool has been chosen.
		assertFalse(menu.isDisplayable());
		onEdt(error::dispose);
	}
}
