/*
 * Second step of the wizard: it shows the product tree of the manual chosen in step one and lets
 * the user pick an invariant to reference. aboutToDisplayPanel rebuilds the panel from the
 * wizard's stored manual and listens to its tree. viewChanged turns the Insert button on only for
 * an invariant. getNextPanelDescriptor records the choice and writes the manual and invariant
 * identifier onto the wizard's selected XML element. Insert reaches it because the controller's
 * validateButtonPressed calls nextButtonPressed. Back clears both selections and returns to step
 * one.
 */
package com.briviza.fodm.epic.duref.wizard;

import com.briviza.fodm.application.rmi.domain.InvariantRemoteObject;
import com.briviza.fodm.epic.commons.AbstractWizardPanelDescriptor;
import com.briviza.fodm.epic.commons.CommonWizardModel;
import com.briviza.fodm.epic.commons.ExplorerSelectionEvent;
import com.briviza.fodm.epic.commons.IBeanUI;
import com.briviza.fodm.epic.commons.IExplorerSelectionListener;
import com.briviza.fodm.epic.commons.InvariantBeanUI;

import java.awt.Component;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

public class Descriptor2InsertSolutionRefLink extends AbstractWizardPanelDescriptor implements
        IExplorerSelectionListener {
    /**
     * Id returned by step one's getNextPanelDescriptor and used by the wizard to register this
     * descriptor.
     */
    public static final String IDENTIFIER = "INSERT_ELT_PANEL";

    /**
     * Le panel associé à ce panneau
     */
    private Step2InsertSol panel2;

    private JButton backButton;

    private JButton nextButton;

    private JButton validateButton;

    private JButton cancelButton;

    /**
     * @param panelToDisplay
     * @param identifier
     */
    public Descriptor2InsertSolutionRefLink(Component panelToDisplay, String identifier) {
        super(identifier, panelToDisplay);
        // The panel must be a Step2InsertSol, otherwise the cast fails at construction.
        this.panel2 = (Step2InsertSol) panelToDisplay;
    }

    //-------------------Surcharge des méthodes de gestion de l'assistant de dialogue---------------------

    /**
     * Initialisation du panneau
     * 
     * @see com.briviza.fodm.epic.commons.AbstractWizardPanelDescriptor#aboutToDisplayPanel()
     */
    @Override
    public void aboutToDisplayPanel() {

        // Init panel with buttons
        backButton = getWizard().getWizardModel().getButton(CommonWizardModel.BACK_ACTION_COMMAND);
        // Back is on so the user can return to the manual choice. Next is off because this is the
        // last step. Insert starts off until viewChanged sees an invariant.
        backButton.getAction().setEnabled(true);
        getWizard().getPanelSouth().add(backButton);
        nextButton = getWizard().getWizardModel().getButton(CommonWizardModel.NEXT_ACTION_COMMAND);
        nextButton.getAction().setEnabled(false);
        getWizard().getPanelSouth().add(nextButton);
        validateButton = getWizard().getWizardModel().getButton(CommonWizardModel.BUTTON3_COMMAND);
        validateButton.getAction().setEnabled(false);
        getWizard().getPanelSouth().add(validateButton);
        cancelButton = getWizard().getWizardModel().getButton(CommonWizardModel.CANCEL_ACTION_COMMAND);
        cancelButton.getAction().setEnabled(true);
        getWizard().getPanelSouth().add(cancelButton);
        // BUTTON4 is set to the cancel command by the wizard's initializeButtons.
        cancelButton = getWizard().getWizardModel().getButton(CommonWizardModel.BUTTON4_COMMAND);
        cancelButton.getAction().setEnabled(true);
        getWizard().getPanelSouth().add(cancelButton);

        // Clears any error left from an earlier rejected insert.
        super.getWizard().resetError();

        // Register selection listener
        try {
            // refreshPanel reads the manual stored by step one and builds a new tree, so the
            // listener is added after it, on that tree.
            this.panel2.refreshPanel();
            this.panel2.getProductExplorerTree().addExplorerSelectionListener(this);
        } catch (RemoteException e) {
            // Unlike step one, a remote failure here is only printed and no wizard error is set.
            System.err.println(e.getMessage());
        }
    }

    /**
     * Sortie du panneau
     * 
     * @see com.briviza.fodm.epic.commons.AbstractWizardPanelDescriptor#getNextPanelDescriptor()
     */
    @Override
    public String getNextPanelDescriptor() {

        // Check the item selected is an invariant
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) this.panel2.getProductExplorerTree()
                .getSelectedItem();

        // A node whose user object is not an InvariantBeanUI gets an error message, and the wizard
        // stays open.
        if (selectedNode.getUserObject() != null && !(selectedNode.getUserObject() instanceof InvariantBeanUI)) {
            this.getWizard().setError("Please select an invariant");
        } else {
            // On an invariant, the wizard is disposed, then the invariant and the panel's manual
            // are stored, and the selected element is updated.
            this.getWizard().dispose();
            InvariantRemoteObject invSelected = ((InvariantBeanUI) selectedNode.getUserObject()).getInvariant();
            ((InsertSolutionRefLinkWizard) this.getWizard()).setSelectedInvariant(invSelected);
            ((InsertSolutionRefLinkWizard) this.getWizard()).setSelectedManual(this.panel2.getManual());
            // Ajout du manual selectionne/lien au noeud selectionne
            Element selectedXMLNode = ((InsertSolutionRefLinkWizard) this.getWizard()).getSelectedNode();
            // "product" receives the manual's getManual() value and "ref" receives the invariant's
            // identifier.
            selectedXMLNode.setAttribute("product", this.panel2.getManual().getManual());
            selectedXMLNode.setAttribute("ref", invSelected.getIdentifier());
        }

        // Both branches return null, so there is never a panel after this one.
        return null;
    }

    /**
     * Retour au panneau précédent
     * 
     * @see com.briviza.fodm.epic.commons.AbstractWizardPanelDescriptor#getBackPanelDescriptor()
     */
    @Override
    public String getBackPanelDescriptor() {
        ((InsertSolutionRefLinkWizard) this.getWizard()).setSelectedManual(null);
        ((InsertSolutionRefLinkWizard) this.getWizard()).setSelectedInvariant(null);
        // Both selections are cleared so that step one starts fresh; its Next stores the manual
        // again.
        return Descriptor1ChooseManualInsertSol.IDENTIFIER;
    }

    //---------------------------Surcharge des méthodes de faisant foi en tant que lisenner des évènements de sélection------------

    /**
     * Méthode de callback appelée lorsqu'un item est selectionné dans la vue
     * 
     * @see com.briviza.fodm.epic.commons.IExplorerSelectionListener#itemSelected(com.briviza.fodm.epic.commons.ExplorerSelectionEvent)
     */
    public void itemSelected(ExplorerSelectionEvent evt) {
        // Do Nothing
    }

    /**
     * Méthode appelée lores de la sélection d'un item
     * 
     * @see com.briviza.fodm.epic.commons.IExplorerSelectionListener#viewChanged(com.briviza.fodm.epic.commons.ExplorerSelectionEvent)
     */
    public void viewChanged(ExplorerSelectionEvent evt) {
        // Insert is on exactly while the newest selection is an InvariantBeanUI, and off for any
        // other item.
        IBeanUI beanUIToInsert = (IBeanUI) evt.getNewSelected();
        if (beanUIToInsert instanceof InvariantBeanUI) {
            this.validateButton.getAction().setEnabled(true);
        } else {
            this.validateButton.getAction().setEnabled(false);
        }
    }
}
