package com.briviza.fodm.epic.commons;

import java.awt.Component;

/**
 * Describes one page of a wizard: its identifier, the component shown for it, and the keys of
 * the pages before and after it. The wizard is set when the descriptor is registered.
 */
public abstract class AbstractWizardPanelDescriptor {

	private String panelDescriptorIdentifier;

	private Component panelComponentToDisplay;

	/**
	 * Null from construction until setWizard is called, so getWizard and the hooks see no wizard
	 * before registration.
	 */
	private CommonAbstractWizard wizard;

	/**
	 * Constructor
	 * @param identifier the key of this page
	 * @param panelComponentToDisplay the component shown for this page
	 */
	public AbstractWizardPanelDescriptor(String identifier, Component panelComponentToDisplay) {
		this.panelDescriptorIdentifier = identifier;
		// The component is fixed here, and no setter replaces it later.
		this.panelComponentToDisplay = panelComponentToDisplay;
	}

	public CommonAbstractWizard getWizard() {
		return wizard;
	}

	public void setWizard(CommonAbstractWizard wizard) {
		this.wizard = wizard;
	}

	/**
	 * Changes the key this page answers to after construction. The keys other pages return from
	 * getNextPanelDescriptor or getBackPanelDescriptor do not follow the change.
	 */
	public void setPanelDescriptorIdentifier(String identifier) {
		this.panelDescriptorIdentifier = identifier;
	}

	public Component getPanelComponentToDisplay() {
		return panelComponentToDisplay;
	}

	/**
	 * Called before the page is shown; does nothing by default.
	 */
	public void aboutToDisplayPanel() {
	}

	/**
	 * Called once the page is shown; does nothing by default.
	 */
	public void displayingPanel() {
	}

	/**
	 * Called before another page replaces this one; does nothing by default.
	 */
	public void aboutToHidePanel() {
	}

	/**
	 * Initialise the page from the data of the wizard; does nothing by default.
	 * @param data the data of the wizard
	 */
	public void initializePanelData(IWizardData data) {
	}

	/**
	 * @return the key of the next page, "FINISH" to close the wizard, or <code>null</code> to stay
	 */
	public abstract String getNextPanelDescriptor();

	/**
	 * @return the key of the previous page, "FINISH" to close the wizard, or <code>null</code> to stay
	 */
	public abstract String getBackPanelDescriptor();

}
