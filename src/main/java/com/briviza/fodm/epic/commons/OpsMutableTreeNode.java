package com.briviza.fodm.epic.commons;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p><b>Title:</b><br>
 * OpsMutableTreeNode</p>
 * 
 * <p><b>Description:</b><br>
 * a mutable tree node for OPS</p>
 */
public class OpsMutableTreeNode extends DefaultMutableTreeNode {

	/**
	 * serial Version ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public OpsMutableTreeNode() {
		super();
	}
	
	/**
	 * Constructor
	 * @param userObject the user object of the node
	 */
	public OpsMutableTreeNode(Object userObject) {
		super(userObject);
	}
	
	/**
	 * Constructor
	 * @param userObject the user object of the node
	 * @param allowsChildren flag to know if children are allowed of the node
	 */
	public OpsMutableTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/**
	 * Two nodes are equal when their user objects are equal
	 */
	public boolean equals(Object obj) {
		if (obj instanceof OpsMutableTreeNode){
			OpsMutableTreeNode node = (OpsMutableTreeNode) obj;
			// Two nodes with null user objects are equal; this matches hashCode, which uses 0 for
			// null.
			if (this.getUserObject() == null && node.getUserObject() == null){
				return true;
			}
			if (this.getUserObject() == null || node.getUserObject() == null){
				return false;
			}else{
				return this.getUserObject().equals(node.getUserObject());
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Built from the user object alone, to stay consistent with equals.
		result = prime * result + ((getUserObject() == null) ? 0 : getUserObject().hashCode());
		return result;
	}	
}
