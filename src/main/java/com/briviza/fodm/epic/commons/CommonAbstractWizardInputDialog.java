package com.briviza.fodm.epic.commons;

import java.awt.CardLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Create a FODM Input Dialog using a Card Layout.
 * The main panel is controlled by a Card Layout for managing different panels.
 */
public class CommonAbstractWizardInputDialog extends CommonAbstractInputDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor
	 */
	public CommonAbstractWizardInputDialog() {
		super();
		initialize();
	}

	/**
	 * Constructor.
	 * @param mainframe mainframe for this Dialog
	 */
	public CommonAbstractWizardInputDialog(Frame mainframe) {
		super(mainframe);
		initialize();
	}

	/**
	 * Initialization; nothing to do by default.
	 */
	private void initialize() {		
	}
	
	/* (non-Javadoc)
	 * @see com.briviza.fodm.epic.commons.CommonAbstractInputDialog#createPanelCenter()
	 */
	@Override
	public JPanel createPanelCenter() {
		// Switching the centre panel to a CardLayout lets the wizard show one panel descriptor at
		// a time.
		JPanel newPanelCenter = super.createPanelCenter();
		CardLayout card = new CardLayout();
		newPanelCenter.setLayout(card);
		
		return newPanelCenter;
	}

	/**
	 * No left button
	 * @return <code>null</code>
	 */
	@Override
	protected JButton getButtonLeft() {
		// Returning null tells the parent dialog to omit the left button; the wizard supplies its
		// own buttons.
		return null;
	}

	/**
	 * No right button
	 * @return <code>null</code>
	 */
	@Override
	protected JButton getButtonRight() {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.briviza.fodm.epic.commons.CommonAbstractInputDialog#getPanelSouth()
	 */
	@Override
	public JPanel getPanelSouth() {
		return super.getPanelSouth();
	}
	
}
