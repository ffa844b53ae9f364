package com.briviza.fodm.epic.utils;

import com.arbortext.epic.Acl;
import com.arbortext.epic.Application;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utilitites for ACL tasks
 */
public class ACLUtil {

	
  
  /**
   * Return the current element to be modified
   * 
   * @param oid
   *        the OID of currently selected XML element
   * @return the currently selected XML element
   */
	public static Element getCurrentElement(String oid) {
		// The cast fails if the OID does not name an element node.
		return (Element) Acl.getDOMOID(oid);
	}
  
	/**
	 * Return the current Document
	 * 
	 * @return the current Document
	 */
	public static Document getCurrentDocument() {  
		return Application.getActiveDocument();
	}
	
	// **********************
	// ACL Dialogbox helpers
	// **********************
	public static void deactivateAttr(String win, String attName) {
		// The window value is inserted unquoted while the item name is quoted; a quote inside
		// attName would break the ACL statement.
		String buildRequest = new StringBuilder("dlgitem_deactivate(").append(
				win).append(", \"").append(attName).append("\");").toString();
		Acl.eval(buildRequest);
	}
  /**
   * Set a single entry "1" in the list of a dialog item from an ACL callback.
   * 
   * @param		 win the dialog window
   * @param		 attName the name of the attribut
   * @return the result of the ACL evaluation
   */
  public static String displayLayerAttrForAFM(String win, String attName) {
    // We set the list count of the item to 1
    String buildRequestCount = new StringBuilder("dlgitem_set_list_count(").append(win).append(", \"").append(attName).append("\", ").append(1).append(");").toString();
    // We set the value "1" at the first list position
    String buildRequest = new StringBuilder("dlgitem_set_list_at(").append(win).append(", \"")
      .append(attName).append("\", ").append(1).append(", \"1\");").toString();
    // The count must be set to 1 before position 1 can be written.
    Acl.eval(buildRequestCount);
    // We evaluate the request.
    return Acl.eval(buildRequest);
  }
  
}
