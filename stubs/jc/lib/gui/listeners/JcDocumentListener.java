// Stand-in for jc.lib's JcDocumentListener: one callback for every change of a document.
package jc.lib.gui.listeners;

import java.util.function.Consumer;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JcDocumentListener implements DocumentListener {

	private final Consumer<DocumentEvent> mListener;

	public JcDocumentListener(final Consumer<DocumentEvent> pListener) {
		mListener = pListener;
	}

	@Override public void insertUpdate(final DocumentEvent pE) {
		mListener.accept(pE);
	}
	@Override public void removeUpdate(final DocumentEvent pE) {
		mListener.accept(pE);
	}
	@Override public void changedUpdate(final DocumentEvent pE) {
		mListener.accept(pE);
	}
}
