// Stand-in for jc.lib's JcUGridBagConstraints: ready-made GridBagConstraints.
package jc.lib.gui.layouts.gridbag;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public final class JcUGridBagConstraints {

	/** @return constraints that stack components in one column, each as wide as the column */
	public static GridBagConstraints createButtonPanelLayout() {
		final GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.insets = new Insets(2, 4, 2, 4);
		return c;
	}
}
