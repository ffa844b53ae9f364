/*
 * Two-step dialog that inserts a solution reference link: first choose a manual, then an invariant
 * in that manual's product. The constructor fixes the size, looks up the target XML element for
 * the given oid through ACLUtil, and attaches InsertSolutionRefLinkWizardController. The
 * overridden initialize methods register both descriptors, start on the manual step, set the
 * titles and define four buttons. The selected manual, invariant and element live here and are
 * shared, through the getters and setters, with both descriptors and Step2InsertSol.
 */
package com.briviza.fodm.epic.duref.wizard;

import com.briviza.fodm.application.rmi.domain.InvariantRemoteObject;
import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;
import com.briviza.fodm.epic.commons.CommonAbstractWizard;
import com.briviza.fodm.epic.commons.CommonWizardModel;
import com.briviza.fodm.epic.utils.ACLUtil;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.w3c.dom.Element;

/**
 * Assistant pour l'ajout de lien de References a une solution
 */
public class InsertSolutionRefLinkWizard extends CommonAbstractWizard {

    private static final long serialVersionUID = -120406092621486192L;

    // Listes des actions
    private static final String INSERT_ACTION = "wizard.button.label.insert";

    // Dimensions de l'assistant
    private static final int WIZARD_WIDTH = 400;

    private static final int WIZARD_HEIGHT = 500;

    /**
     * Built on first use by getIconLabel and reused after that.
     */
    private JLabel labelRightNorth;

    /**
     * Set by step one when a manual is chosen, read by Step2InsertSol.refreshPanel, and set to
     * null on Back from step two.
     */
    private ManualRemoteObject selectedManual;

    /**
     * Set by step two on insert, and set to null on Back.
     */
    private InvariantRemoteObject selectedInvariant;

    /**
     * Found once in the constructor and never reassigned. Step two writes the "product" and "ref"
     * attributes onto it.
     */
    private Element selectedNode;

    /**
     * Constructeur de InsertSolutionRefLinkWizard
     */
    public InsertSolutionRefLinkWizard(String oid) {
        // Parent contructor
        super(null);

        // Dimension
        this.setSize(WIZARD_WIDTH, WIZARD_HEIGHT);
        // The window keeps its 400 by 500 size, since it cannot be resized.
        this.setResizable(false);

        // Positionnement du selected element
        this.selectedNode = ACLUtil.getCurrentElement(oid);

        // Définition du controleur de l'assistant
        this.setWizardController(new InsertSolutionRefLinkWizardController(this));
    }

    //-------------- Surcharges des méthodes du wizard ------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.CommonAbstractWizard#initializePanelDescriptors()
     */
    @Override
    public void initializePanelDescriptors() {
        // Panel 1
        Descriptor1ChooseManualInsertSol desc1 = new Descriptor1ChooseManualInsertSol(
                new Step1ChooseManualInsertSol(this), Descriptor1ChooseManualInsertSol.IDENTIFIER);
        // Each descriptor is registered under its IDENTIFIER, which must match the ids that the
        // descriptors return from getNextPanelDescriptor and getBackPanelDescriptor.
        registerWizardDescriptorPanel(Descriptor1ChooseManualInsertSol.IDENTIFIER, desc1);

        // Panel 2
        Descriptor2InsertSolutionRefLink desc2 = new Descriptor2InsertSolutionRefLink(new Step2InsertSol(this),
                Descriptor2InsertSolutionRefLink.IDENTIFIER);
        registerWizardDescriptorPanel(Descriptor2InsertSolutionRefLink.IDENTIFIER, desc2);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.CommonAbstractWizard#initializeFirstDescriptor()
     */
    @Override
    public void initializeFirstDescriptor() {
        // Insertion of the first panel
        getWizardModel().setCurrentPanelDescriptor(Descriptor1ChooseManualInsertSol.IDENTIFIER);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.CommonAbstractWizard#initializeTitles()
     */
    @Override
    public void initializeTitles() {
        // Titles
        this.setTitle("Insert solution reference");
        // These are the same texts step one sets again each time it is shown.
        this.setSubTitle("Insert a solution reference");
        this.setInformation("Insert an existing solution reference to the current solution.");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.CommonAbstractWizard#initializeButtons()
     */
    @Override
    public void initializeButtons() {
        // Modification des texts des boutons
        CommonWizardModel.BUTTON3_COMMAND = INSERT_ACTION;
        // BUTTON3 now carries the insert label key. BUTTON4 becomes the cancel command, which is
        // what lets the controller's cancelButtonPressed check pass and dispose the wizard. These
        // are static fields, so the values hold for every later user of CommonWizardModel.
        CommonWizardModel.BUTTON4_COMMAND = CommonWizardModel.CANCEL_ACTION_COMMAND;

        // Boutons
        getWizardModel().addButton(CommonWizardModel.BACK_ACTION_COMMAND, null);
        // Each command must be added here before a descriptor's getButton fetches it by the same
        // key in aboutToDisplayPanel.
        getWizardModel().addButton(CommonWizardModel.NEXT_ACTION_COMMAND, null);
        getWizardModel().addButton(CommonWizardModel.BUTTON3_COMMAND, null);
        getWizardModel().addButton(CommonWizardModel.BUTTON4_COMMAND, null);
    }

    /**
     * Goes through getIconLabel, so the label is created first if it does not exist yet.
     */
    public void setIconLabel(ImageIcon icon) {
        this.getIconLabel().setIcon(icon);
    }

    @Override
    protected JLabel getIconLabel() {
        // Created lazily once; every later call returns the same label.
        if (labelRightNorth == null) {
            ImageIcon icon = null;

            labelRightNorth = new JLabel();
            if (icon != null) {
                labelRightNorth.setIcon(icon);
                labelRightNorth.setOpaque(false);
            }
        }
        return labelRightNorth;
    }

    /**
     * @return Returns the selectedInvariant.
     */
    public InvariantRemoteObject getSelectedInvariant() {
        return selectedInvariant;
    }

    /**
     * @param selectedInvariant
     *            The selectedInvariant to set.
     */
    public final void setSelectedInvariant(InvariantRemoteObject selectedInvariant) {
        this.selectedInvariant = selectedInvariant;
    }

    /**
     * @return Returns the selectedManual.
     */
    public ManualRemoteObject getSelectedManual() {
        return selectedManual;
    }

    /**
     * @param selectedManual
     *            The selectedManual to set.
     */
    public final void setSelectedManual(ManualRemoteObject selectedManual) {
        this.selectedManual = selectedManual;
    }

    /**
     * @return Returns the selectedNode.
     */
    public Element getSelectedNode() {
        return selectedNode;
    }
}
