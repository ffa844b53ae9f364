package com.briviza.fodm.epic.commons;

import java.awt.CardLayout;
import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Wizard dialog whose center panel shows one registered descriptor page at a time, keyed by id.
 * Subclasses fill in the initialize* hooks.
 */
public abstract class CommonAbstractWizard extends CommonAbstractWizardInputDialog {
	private static final long serialVersionUID = -9213270747801904869L;
	/** Code of return. <b> 0 to be consistent with JOptionPane value. </b> */
	public static final int FINISH_RETURN_CODE = JOptionPane.OK_OPTION;
	/* WIZARD MODEL */
	protected CommonWizardModel wizardModel;
	protected CommonAbstractWizardController wizardController;

	protected IWizardData wizardData;
	protected int returnCode;
	protected Frame ownerFrame;

	private static final int DEFAULT_XSIZE = 450;
	private static final int DEFAULT_YSIZE = 330;

	public CommonAbstractWizard(Frame owner) {
		// The superclass constructor already builds the panels through the lazy getters, before
		// the model and data below exist.
		super(owner);
		this.setOwnerFrame(owner);
		this.setWizardModel(new CommonWizardModel(this));
		this.setWizardData(new WizardData());
		// Runs after the model and data are set, because the hooks register descriptors on the
		// model. The wizard size then overrides the 330x270 size of the base class.
		initialize();
	}

	/**
	 * Init GUI
	 */
	public void initialize() {
		initializeButtons();
		initializePanelDescriptors();
		initializeTitles();
		initializeFirstDescriptor();
		// Size of the window
		this.setSize(DEFAULT_XSIZE, DEFAULT_YSIZE);
	}

	/**
	 * Initialize pages titles
	 * 
	 */
	public void initializeTitles() {

	}

	/**
	 * Init the different panel
	 */
	public void initializePanelDescriptors() {
	}

	/**
	 * Init the view of buttons
	 */
	public void initializeButtons() {
	}

	public void initializeFirstDescriptor() {
	}

	public CommonWizardModel getWizardModel() {
		return wizardModel;
	}

	/**
	 * Register a panel descriptor.
	 * 
	 * @param id
	 *            the id associated to the panel.
	 * @param paneldescriptor
	 *            the panel descriptor associated to the id.
	 */
	public void registerWizardDescriptorPanel(String id, AbstractWizardPanelDescriptor paneldescriptor) {
		// A null id is ignored silently, and paneldescriptor must not be null. The center layout
		// must accept string constraints, as CardLayout does.
		if (id != null) {
			getWizardModel().addPanelDescriptor(id, paneldescriptor);
			JPanel panel = (JPanel) paneldescriptor.getPanelComponentToDisplay();
			super.getPanelCenter().add(id, panel);
		}
	}

	/**
	 * Method to display the panel associate with the paramater id.
	 * 
	 * @param id
	 *            id associeted to the panel we want to display.
	 */
	public void setCurrentPanelDescriptor(String id) {
		if (id != null) {
			AbstractWizardPanelDescriptor paneldescriptor = getWizardModel().getPanelDescriptor(id);
			if (paneldescriptor != null) {
				// The previous page is told it will be hidden before the current key changes. This
				// order lets it still read the model as it was.
				String oldId = getWizardModel().getCurrentKeyPanelDescriptor();
				if (oldId != null) {
					AbstractWizardPanelDescriptor oldpaneldescriptor = getWizardModel().getPanelDescriptor(oldId);
					if (oldpaneldescriptor != null) {
						oldpaneldescriptor.aboutToHidePanel();
					}
				}
				getWizardModel().currentPanelKey = id;
				paneldescriptor.aboutToDisplayPanel();
				// This assumes the center panel uses a CardLayout, otherwise the cast fails. An
				// unknown id leaves the current page unchanged.
				CardLayout cl = (CardLayout) (getPanelCenter().getLayout());
				cl.show(getPanelCenter(), id);
				paneldescriptor.displayingPanel();
			}
		}
	}

	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * Set the return code and close the dialog
	 * 
	 * @param code
	 */
	public void close(int code) {
		// The code is stored before dispose, so that it can be read once the modal setVisible call
		// returns.
		this.returnCode = code;
		this.dispose();
	}

	public IWizardData getWizardData() {
		return wizardData;
	}

	public void setWizardController(CommonAbstractWizardController wizardController) {
		this.wizardController = wizardController;
	}

	public CommonAbstractWizardController getWizardController() {
		return wizardController;
	}

	private void setWizardData(WizardData wizardData) {
		this.wizardData = wizardData;
	}

	private void setWizardModel(CommonWizardModel wizardModel) {
		this.wizardModel = wizardModel;
	}

	public Frame getOwnerFrame() {
		return ownerFrame;
	}

	public void setOwnerFrame(Frame ownerFrame) {
		this.ownerFrame = ownerFrame;
	}

}
