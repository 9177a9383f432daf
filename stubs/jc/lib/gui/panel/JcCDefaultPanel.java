// Stand-in for jc.lib's JcCDefaultPanel: a JPanel with BorderLayout.
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class JcCDefaultPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public JcCDefaultPanel() {
		super(new BorderLayout());
	}

	public void addWest(final Component pComponent) {
		add(pComponent, BorderLayout.WEST);
	}

	public void addEast(final Component pComponent) {
		add(pComponent, BorderLayout.EAST);
	}
}
