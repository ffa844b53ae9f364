package com.briviza.fodm.epic.internal.link;

import com.briviza.fodm.application.rmi.domain.RefIntRemoteObject;
import com.briviza.fodm.epic.commons.CommonAbstractInputDialog;
import com.briviza.fodm.epic.utils.ACLUtil;
import com.briviza.fodm.epic.utils.Msg;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;

/**
 * Dialog to insert an existing internal reference
 */
public class InsertRefIntDialog extends CommonAbstractInputDialog {

	private static final long serialVersionUID = -2521078356602512063L;

  /** Insert button label */
  private static final String INSERT_BUTTON_LABEL = "Insert";

  /** Cancel Action */
  private static final String CANCEL_ACTION = "Cancel";

  /** Cancel Button label */
  private static final String CANCEL_BUTTON_LABEL = "Cancel";

  // --- Members UI ---
  /** refInt table on the center south */
  private RefIntTable refIntTable;
  
  /** identifier of the selected internal reference */
  private String selectedRefIntIdentifier;

  /** Refint selected */
  private RefIntBeanUI selectedRefIntBeanUI;

  /** The internal references to display */
  private List<RefIntRemoteObject> refIntRemoteObjects;
  
  /** The currently edited element */
  private Element selectedNode;
  
  /** 
   * class Constructor
   * @param refIntRemoteObjects The refint list object
   * @param oid the oid of the selected Element 
   */
  public InsertRefIntDialog(List<RefIntRemoteObject> refIntRemoteObjects, String oid) {
    // The list is read when the table is filled during initialize, so it must be assigned before
    // that call.
    this.refIntRemoteObjects = refIntRemoteObjects;
    // Resolved once here; afterActionPerformed writes the "ref" attribute on this element, so it
    // must not be null when a selection is confirmed.
    selectedNode = ACLUtil.getCurrentElement(oid);
    // Called both before and after the content is built so the size is computed again once the
    // table has been added.
    setCoolSize();
    initialize();
    setCoolSize();
  }

  /**
   * Dialog content's initialization
   */
  private void initialize() {

    // Dialog title
    setTitle("Insert solution reference");
    
    // Sub title
    setSubTitle("Insert an internal reference");
    
    // infos
    setInformation("Insert an existing internal reference");
    
    // Buttons
    getActionLeft().putValue(AbstractAction.NAME, INSERT_BUTTON_LABEL);
    getActionRight().putValue(AbstractAction.NAME, CANCEL_BUTTON_LABEL);
    
    
    refIntTable = new RefIntTable();
    
    // The table must exist before its model is filled; an empty list leaves the table with no
    // rows.
    loadRefIntData(refIntTable);
    
    // results table
    JScrollPane scrollPane = new JScrollPane(refIntTable);
    GridBagConstraints gbcTreePanel = new GridBagConstraints();
    gbcTreePanel.gridx = 0;
    gbcTreePanel.gridy = 0;
    gbcTreePanel.weightx = 1.0;
    gbcTreePanel.weighty = 1.0;
    gbcTreePanel.fill = GridBagConstraints.BOTH;
    getPanelCenter().add(scrollPane, gbcTreePanel);
  }

  @Override
  public final void actionPerformed(ActionEvent aActionEvent) {

    // Commands are matched against the button labels, so renaming a label also changes which
    // command is recognised here.
    if (aActionEvent.getActionCommand().equals(INSERT_BUTTON_LABEL)) {
      // Validate the refint inputs
      if (refIntTable.getSelectedItem() != null) {
          // A previous selection is kept if nothing is selected now, so a second Insert with no
          // row still passes validation.
          selectedRefIntBeanUI = (RefIntBeanUI) refIntTable.getSelectedItem();
      }
           
      // Returning without dispose keeps the dialog open so the user can pick a row.
      if (selectedRefIntBeanUI == null) {
        setError("Please select a valid internal reference");
        return;
      }
      
      // Modification is OK
      setModified(true);
      dispose();
      
    } else if (aActionEvent.getActionCommand().equals(CANCEL_ACTION)) {
      // Clearing the identifier makes getRefIntIdentifier return null after a cancel.
      selectedRefIntIdentifier = null;
      setModified(false);
      dispose();
    }
  }
  
  /**
   * Writes the selected reference identifier into the "ref" attribute of the edited element
   */
  public void afterActionPerformed() {
    // Only runs after a confirmed Insert, where selectedRefIntBeanUI was checked to be non-null.
    if (isModified()) {
      // Get the identifier of the selected reference
    	selectedRefIntIdentifier = selectedRefIntBeanUI.getLid();
      // Save it in the XML 
      selectedNode.setAttribute("ref", selectedRefIntIdentifier);
    }
  }

  /**
   * Return the slected refInt Identifier
   * 
   * @return the slected refInt Identifier
   */
  public String getRefIntIdentifier() {
    return selectedRefIntIdentifier;
  }


  /**
   * Copies each remote object's tag and lid into a row bean and replaces the table model data in
   * one call.
   */
  public void loadRefIntData(RefIntTable refIntTable) {
	// group list of reference internal
	List<RefIntBeanUI> col;
	col = new ArrayList<RefIntBeanUI>();
	try {
		Iterator<RefIntRemoteObject> lidIterator = refIntRemoteObjects
				.iterator();
		while (lidIterator.hasNext())
		{
			RefIntRemoteObject refIntRemoteObject = lidIterator.next();
			col.add(new RefIntBeanUI(refIntRemoteObject.getTag(),refIntRemoteObject.getLid()));
		}
		// Second pass copies the beans into a fresh list; setData copies it again into the model.
		ArrayList<RefIntBeanUI> refIntListArray = new ArrayList<RefIntBeanUI>();
		Iterator<RefIntBeanUI> iter = col.iterator();
		while (iter.hasNext()) {
			RefIntBeanUI refInt = iter.next();
			refIntListArray.add(refInt);
		}
		refIntTable.getRefIntTableModel().setData(refIntListArray);
		
	}catch (Exception e) {
      // Any failure leaves the table without data instead of stopping the dialog, and is shown
      // as the dialog's error.
      System.err.println(e.getMessage());
      setError(Msg.message("message.error.low.level", e.getMessage()));
    }
  }

}
