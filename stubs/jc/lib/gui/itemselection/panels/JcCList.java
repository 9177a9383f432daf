// Stand-in for jc.lib's JcCList: a JList taking collections and telling of left double clicks.
package jc.lib.gui.itemselection.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import jc.lib.observer.JcEvent;

public class JcCList<T> extends JList<T> {
	private static final long serialVersionUID = 1L;

	public final JcEvent<MouseEvent> EVENT_MOUSE_LEFT_DBLCLICK = new JcEvent<>();

	public JcCList() {
		addMouseListener(new MouseAdapter() {
			@Override public void mouseClicked(final MouseEvent pE) {
				if (SwingUtilities.isLeftMouseButton(pE) && pE.getClickCount() == 2) EVENT_MOUSE_LEFT_DBLCLICK.trigger(pE);
			}
		});
	}

	public void setListData(final Collection<T> pItems) {
		super.setListData(new Vector<T>(pItems));
	}

	public T getSelectedItem() {
		return getSelectedValue();
	}
}
