package com.briviza.fodm.epic.duref.wizard;

import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;
import com.briviza.fodm.application.rmi.domain.ProductRemoteObject;
import com.briviza.fodm.epic.EpicPlugIn;
import com.briviza.fodm.epic.commons.CommonAbstractWizard;
import com.briviza.fodm.epic.commons.ExplorerTree;
import com.briviza.fodm.epic.commons.IBeanUI;
import com.briviza.fodm.epic.commons.InvariantBeanUI;
import com.briviza.fodm.epic.commons.ProductExplorerModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Panneau de sélection d'une autre solution à réutiliser
 */
public class Step2InsertSol extends JPanel {

    /**
     * Step two panel: shows the product tree of the manual chosen in step one.
     */
    private static final long serialVersionUID = -340775025514783111L;

    /**
     * Le wizard associé
     */
    private CommonAbstractWizard wizard;

    /**
     * Le manuel sélectionné
     */
    private ManualRemoteObject manual;

    /**
     * Les composants de sélection du product
     */
    private ExplorerTree productExplorerTree;

    private ProductExplorerModel productExplorerModel;

    private static final int SCROLLPANE_TREE_WIDTH = 450;

    private static final int SCROLLPANE_TREE_HEIGHT = 400;

    private JScrollPane productExplorerScrollPane;

    /**
     * Constructeur du panel
     */
    public Step2InsertSol(CommonAbstractWizard wizard) {
        this.wizard = wizard;
        this.initialize();
    }

    //----------------------------Construction du panneau principal et de ses fils-------------------------

    /**
     * Construction du panneau
     */
    private void initialize() {
        this.setLayout(new GridBagLayout());
    }

    public void refreshPanel() throws RemoteException {

        // Manual selectionne
        ManualRemoteObject selectedManual = ((InsertSolutionRefLinkWizard) this.wizard).getSelectedManual();
        // The manual is stored before the null check, so getManual returns null when no manual was
        // chosen.
        this.setManual(selectedManual);
        // When no manual is chosen the method returns early and leaves the tree and model unset.
        if (selectedManual == null) {
            return;
        }

        // Récupération du product d'après son uid
        ProductRemoteObject workingProduct = EpicPlugIn.getInstance().getWorkingProduct(selectedManual.getUid());

        // Panel arbre de selection du product
        // On lui donne comme root le product du manuel choisi à l'étape précédente
        productExplorerModel = new ProductExplorerModel(null, workingProduct);
        // The tree root is the working product found from the manual's uid.
        productExplorerTree = new ExplorerTree(productExplorerModel) {

            private static final long serialVersionUID = 1L;

            @Override
            protected DefaultMutableTreeNode createTreeNode(IBeanUI beanUI) {
                if (beanUI instanceof InvariantBeanUI) {
                    ((InvariantBeanUI) beanUI).setLeaf(true);
                }
                return super.createTreeNode(beanUI);
            }
        };

        // Refresh total de l'arbre
        productExplorerModel.refreshData(productExplorerModel.getRoot());
        productExplorerTree.expandRow(0);
        // Ajout de l'arbre Explorer dans un scrollpane
        productExplorerScrollPane = getProductExplorerScrollPane();
        productExplorerScrollPane.setPreferredSize(new Dimension(SCROLLPANE_TREE_WIDTH,
                SCROLLPANE_TREE_HEIGHT));
        productExplorerScrollPane.getViewport().add(productExplorerTree);
        GridBagConstraints gbcTreePanel = new GridBagConstraints();
        gbcTreePanel.gridx = 0;
        gbcTreePanel.gridy = 0;
        gbcTreePanel.weightx = 1;
        gbcTreePanel.weighty = 1;
        gbcTreePanel.fill = GridBagConstraints.BOTH;
        // The same scroll pane is added again on each refresh, and Swing moves a component that is
        // already in the container rather than duplicating it.
        this.add(productExplorerScrollPane, gbcTreePanel);

    }

    public ExplorerTree getProductExplorerTree() {
        return productExplorerTree;
    }

    /**
     * @return Returns the productExplorerScrollPane.
     */
    public JScrollPane getProductExplorerScrollPane() {
        if (productExplorerScrollPane == null) {
            productExplorerScrollPane = new JScrollPane();
        }
        return productExplorerScrollPane;
    }

    /**
     * @return Returns the manual.
     */
    public final ManualRemoteObject getManual() {
        return manual;
    }

    /**
     * @param manual
     *            The manual to set.
     */
    public final void setManual(ManualRemoteObject manual) {
        this.manual = manual;
    }
}
