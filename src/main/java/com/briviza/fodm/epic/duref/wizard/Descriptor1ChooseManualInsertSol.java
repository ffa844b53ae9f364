/*
 * First step of the solution-reference wizard: it shows a tree of manuals, lets the user pick one
 * and hands that manual to InsertSolutionRefLinkWizard. aboutToDisplayPanel sets the button
 * states, rebuilds the panel's tree and listens to it. getNextPanelDescriptor accepts only a node
 * holding a ManualBeanUI, stores its manual on the wizard and routes to the insert step.
 * viewChanged also stores the manual as the selection changes. The stored manual is what
 * Step2InsertSol.refreshPanel later reads to root its product tree.
 */
package com.briviza.fodm.epic.duref.wizard;

import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;
import com.briviza.fodm.epic.commons.AbstractWizardPanelDescriptor;
import com.briviza.fodm.epic.commons.CommonWizardModel;
import com.briviza.fodm.epic.commons.ExplorerSelectionEvent;
import com.briviza.fodm.epic.commons.IBeanUI;
import com.briviza.fodm.epic.commons.IExplorerSelectionListener;
import com.briviza.fodm.epic.commons.IWizardData;
import com.briviza.fodm.epic.commons.ManualBeanUI;
import com.briviza.fodm.epic.utils.Msg;

import java.awt.Component;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class Descriptor1ChooseManualInsertSol extends AbstractWizardPanelDescriptor implements
        IExplorerSelectionListener {
    /**
     * Key under which the wizard registers this descriptor, and the id
     * Descriptor2InsertSolutionRefLink returns on Back.
     */
    public static final String IDENTIFIER = "CHOOSE_MANUAL_PANEL";
    public static final String SELECTED_MANUAL = "SELECTED_MANUAL";

    /**
     * Le panel associé
     */
    private Step1ChooseManualInsertSol panel1;

    /**
     * The four buttons are fetched again from the wizard model by command key each time the panel
     * is shown.
     */
    private JButton backButton;

    private JButton nextButton;

    private JButton validateButton;

    private JButton cancelButton;

    /**
     * Constructor for Descriptor1ChooseManualInsertSol.
     * 
     * @param panelToDisplay
     * @param identifier
     */
    public Descriptor1ChooseManualInsertSol(Component panelToDisplay, String identifier) {
        super(identifier, panelToDisplay);
        // The panel must be a Step1ChooseManualInsertSol, otherwise the cast fails at
        // construction.
        this.panel1 = (Step1ChooseManualInsertSol) panelToDisplay;
    }

    //--------------------------Surcharge des méthodes de gestion de paneau--------------------------------------

    /**
     * Initialisation du panneau avant son affichage
     * 
     * @see com.briviza.fodm.epic.commons.AbstractWizardPanelDescriptor#aboutToDisplayPanel()
     */
    @Override
    public void aboutToDisplayPanel() {

        // Init panel with buttons
        backButton = getWizard().getWizardModel().getButton(CommonWizardModel.BACK_ACTION_COMMAND);
        // Back stays off because this is the first step and getBackPanelDescriptor returns null.
        // Next is on so the user can move on. Insert stays off, since insertion only happens on
        // the second step.
        backButton.getAction().setEnabled(false);
        getWizard().getPanelSouth().add(backButton);
        nextButton = getWizard().getWizardModel().getButton(CommonWizardModel.NEXT_ACTION_COMMAND);
        nextButton.getAction().setEnabled(true);
        getWizard().getPanelSouth().add(nextButton);
        validateButton = getWizard().getWizardModel().getButton(CommonWizardModel.BUTTON3_COMMAND);
        validateButton.getAction().setEnabled(false);
        getWizard().getPanelSouth().add(validateButton);
        cancelButton = getWizard().getWizardModel().getButton(CommonWizardModel.CANCEL_ACTION_COMMAND);
        cancelButton.getAction().setEnabled(true);
        getWizard().getPanelSouth().add(cancelButton);

        // Clears any error message left over from an earlier rejected Next.
        super.getWizard().resetError();

        // Titles
        this.getWizard().setTitle("Insert solution reference");
        this.getWizard().setSubTitle("Insert a solution reference");
        this.getWizard().setInformation("Insert an existing solution reference to the current solution.");

        // Init panel with buttons
        cancelButton = getWizard().getWizardModel().getButton(CommonWizardModel.BUTTON4_COMMAND);
        // BUTTON4 holds the command the wizard assigns in initializeButtons, which is the cancel
        // command.
        cancelButton.getAction().setEnabled(true);
        getWizard().getPanelSouth().add(cancelButton);
        super.getWizard().resetError();

        // Register selection listener
        try {
            // refreshPanel builds a new model and tree on each call, so the listener must be added
            // afterwards, on the new tree. Added earlier, it would sit on a tree that is no longer
            // shown.
            this.panel1.refreshPanel();
            this.panel1.getManualExplorerTree().addExplorerSelectionListener(this);
        } catch (RemoteException e) {
            // A remote failure is printed and shown as the wizard's error.
            System.err.println(e.getMessage());
            this.getWizard().setError(Msg.message("message.error.low.level", e.getMessage()));
        }

    }

    @Override
    public String getNextPanelDescriptor() {

        // Check the item selected is a manual
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) this.panel1.getManualExplorerTree()
                .getSelectedItem();

        // With no selection, or a selection that is not a manual, an error is shown and null is
        // returned instead of a panel id.
        if (selectedNode != null) {
            Object selectedItem = selectedNode.getUserObject();
            if (!(selectedItem instanceof ManualBeanUI)) {
                this.getWizard().setError("Please select a Manual");
                return null;
            } else {
                // The manual is stored before the next id is returned, because the second panel's
                // refreshPanel reads it from the wizard.
                ManualRemoteObject selectedManual = ((ManualBeanUI) selectedItem).getManual();
                ((InsertSolutionRefLinkWizard) this.getWizard()).setSelectedManual(selectedManual);
            }
        } else {
            this.getWizard().setError("Please select a Manual");
            return null;
        }
        return Descriptor2InsertSolutionRefLink.IDENTIFIER;
    }

    @Override
    public String getBackPanelDescriptor() {
        return null;
    }

    @Override
    public void initializePanelData(IWizardData data) {
        // Do Nothing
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
        // The new selection is cast to IBeanUI. A ManualBeanUI is stored as the selected manual
        // and only its subtree is reloaded.
        IBeanUI beanUIToInsert = (IBeanUI) evt.getNewSelected();
        if (beanUIToInsert instanceof ManualBeanUI) {
            ((InsertSolutionRefLinkWizard) this.getWizard()).setSelectedManual(((ManualBeanUI) beanUIToInsert)
                    .getManual());
            // Refresh partiel de l'arbre
            DefaultMutableTreeNode treeNode = panel1.getManualExplorerTree().getTreeNode(beanUIToInsert);
            // When getTreeNode finds no node for the bean, the partial refresh is skipped.
            if (treeNode != null) {
                TreePath treePath = new TreePath(treeNode.getPath());
                panel1.getManualExplorerModel().refreshData(beanUIToInsert, treePath);
            }
        } else {
            // Refresh total de l'arbre
            panel1.getManualExplorerModel().refreshData(panel1.getManualExplorerModel().getRoot());
            // Any other selection reloads the whole model from its root and selects row 0, the
            // root row.
            panel1.getManualExplorerTree().setSelectionRow(0);
        }
    }
}
