package com.briviza.fodm.epic.duref.wizard;

import com.briviza.fodm.epic.commons.CommonAbstractWizard;
import com.briviza.fodm.epic.commons.ExplorerTree;
import com.briviza.fodm.epic.commons.IBeanUI;
import com.briviza.fodm.epic.commons.InvariantBeanUI;
import com.briviza.fodm.epic.commons.NoneModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Step one panel: shows a manual explorer tree in which invariants are drawn as leaves.
 */
public class Step1ChooseManualInsertSol extends JPanel {

    private static final long serialVersionUID = -205452159914198838L;

    /**
     * Les composants de sélection
     */
    private static final int SCROLLPANE_TREE_WIDTH = 450;

    private static final int SCROLLPANE_TREE_HEIGHT = 400;

    private NoneModel manualExplorerModel;

    private ExplorerTree manualExplorerTree;

    /**
     * Constructeur du panel
     */
    public Step1ChooseManualInsertSol(CommonAbstractWizard wizard) {
        // The wizard argument is not kept. The tree is built later, by refreshPanel.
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

        // Panel arbre des manuel
        manualExplorerModel = new NoneModel();
        // A new model and tree are made on each call, so getters return null until the first
        // refresh and return the newest tree after that.
        manualExplorerTree = new ExplorerTree(manualExplorerModel) {

            private static final long serialVersionUID = 1L;

            @Override
            protected DefaultMutableTreeNode createTreeNode(IBeanUI beanUI) {
                // Marking invariants as leaves stops the tree from offering to expand them.
                if (beanUI instanceof InvariantBeanUI) {
                    ((InvariantBeanUI) beanUI).setLeaf(true);
                }
                return super.createTreeNode(beanUI);
            }
        };
        // Refresh total de l'arbre
        // Ajout de l'arbre Explorer dansun scrollpane
        manualExplorerModel.refreshData(manualExplorerModel.getRoot());
        manualExplorerTree.expandRow(0);
        JScrollPane scrollPane = new JScrollPane(manualExplorerTree);
        scrollPane.setPreferredSize(new Dimension(SCROLLPANE_TREE_WIDTH, SCROLLPANE_TREE_HEIGHT));
        GridBagConstraints gbcTreePanel = new GridBagConstraints();
        gbcTreePanel.gridx = 0;
        gbcTreePanel.gridy = 0;
        gbcTreePanel.weightx = 1;
        gbcTreePanel.weighty = 1;
        gbcTreePanel.fill = GridBagConstraints.BOTH;
        // A new scroll pane is added at grid cell 0,0 on each call, in place of the one added
        // before, so that only the tree just built shows.
        this.removeAll();
        this.add(scrollPane, gbcTreePanel);

    }

    /**
     * @return Returns the manualExplorerTree.
     */
    public ExplorerTree getManualExplorerTree() {
        return manualExplorerTree;
    }

    /**
     * @return Returns the manualExplorerModel.
     */
    public NoneModel getManualExplorerModel() {
        return manualExplorerModel;
    }

}
