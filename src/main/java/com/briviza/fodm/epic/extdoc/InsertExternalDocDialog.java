/*
 * Shows a modal choice of external documents and writes the chosen one into the current XML
 * element. The element is found from the object id given to the constructor. The list is wrapped
 * in ExtDocBeanUI rows and shown in a MultimediaTable, with a title field added only for graphics.
 * actionPerformed records the selection and whether Insert was confirmed. afterActionPerformed
 * must be called afterwards: it registers the download and then runs the insert routine for the
 * dialog's type. Each routine adds or reuses child elements such as fileref, title, sheet and
 * gcompanionref, and sets attributes such as href, mime-type and code.
 */
package com.briviza.fodm.epic.extdoc;

import com.briviza.fodm.application.rmi.domain.ExtDocRemoteObject;
import com.briviza.fodm.application.rmi.domain.IllustrationRemoteObject;
import com.briviza.fodm.epic.EpicPlugIn;
import com.briviza.fodm.epic.commons.CommonAbstractInputDialog;
import com.briviza.fodm.epic.commons.CommonMessageDialogFactory;
import com.briviza.fodm.epic.commons.OpsTextField;
import com.briviza.fodm.epic.utils.ACLUtil;
import com.briviza.fodm.epic.utils.MIMEUtils;
import com.arbortext.epic.internal.aom.TextImpl;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InsertExternalDocDialog extends CommonAbstractInputDialog {

	private static final long serialVersionUID = 530589631730049708L;

	private static final String INSERT_BUTTON_LABEL = "Insert";

	private static final String CANCEL_BUTTON_LABEL = "Cancel";

	/**
	 * The four public type keys are passed as externalDocType. They choose the dialog texts,
	 * whether the title field appears, and which insert routine runs.
	 */
	public static final String SYMBOL_TYPE = "SYMBOL_TYPE";

	public static final String GRAPHIC_TYPE = "GRAPHIC_TYPE";

	public static final String EXTOBJECT_TYPE = "EXTOBJECT_TYPE";
	
	public static final String EQUATION_IMAGE_TYPE = "EQUATION_IMAGE_TYPE";

	/**
	 * Set on a confirmed Insert click and read by afterActionPerformed and every insert routine,
	 * so it must be non-null before any write.
	 */
	private ExtDocBeanUI selectedExtDocBeanUI;

	private String externalDocType;

	// Controls
	private MultimediaTable multimediaTable;

	private String graphicTitle;

	private OpsTextField graphicTitleTextField;

	private List<ExtDocRemoteObject> extDocs;
	
	/**
	 * The element being edited, looked up once from the object id at construction time. Every
	 * insert routine adds children and attributes to it.
	 */
	private Element selectedNode;
	
	/**
	 * Passed to generateCode and generateLid when the code and sheet id attributes are made.
	 */
	private String filename;

	public InsertExternalDocDialog(final String externalDocType, List<ExtDocRemoteObject> extDocs, String oid, String filename) {
		this.externalDocType = externalDocType;
		this.extDocs = extDocs;
		// The element is fetched before initialize, so the layout and every later write refer to
		// the element current at construction time.
		this.selectedNode = ACLUtil.getCurrentElement(oid);
		this.filename = filename;
		initialize();
		setCoolSize();
	}

	/**
	 * externalDocType must not be null, because it is compared with equals. An unknown type leaves
	 * the title texts unset but still builds the table.
	 */
	private void initialize() {

		if (externalDocType.equals(SYMBOL_TYPE)) {
			setTitle("Insert symbol");
			setSubTitle("Insert a symbol");
			setInformation("Choose the symbol to insert.");
		} else if (externalDocType.equals(GRAPHIC_TYPE)) {
			setTitle("Insert graphic");
			setSubTitle("Insert a graphic");
			setInformation("Choose the graphic to insert.");
		} else if (externalDocType.equals(EXTOBJECT_TYPE)) {
			setTitle("Insert extobject");
			setSubTitle("Insert a extobject");
			setInformation("Choose the extobject to insert. ");
		} else if (externalDocType.equals(EQUATION_IMAGE_TYPE)) {
			setTitle("Insert equation-image");
			setSubTitle("Insert an equation-image");
			setInformation("Choose the equation-image to insert.");
		}

		getActionLeft().putValue(Action.NAME, INSERT_BUTTON_LABEL);
		getActionRight().putValue(Action.NAME, CANCEL_BUTTON_LABEL);

		this.multimediaTable = new MultimediaTable();

		loadMultimediaData(multimediaTable);

		// For a graphic, the title label takes cell (0,0) and the field takes (1,0), so the table
		// moves down to row 1 and spans both columns. Other types put the table alone at (0,0).
		int tablePanelGridy = 0;
		int tablePanelGridwidth = 1;

		//Title field used in GRAPHIC_TYPE
		if (externalDocType.equals(GRAPHIC_TYPE)) {
			tablePanelGridy = 1;
			tablePanelGridwidth = 2;

			// Title
			final JLabel titleLabel = createBoldLabel();
			titleLabel.setText("Title");

			graphicTitleTextField = new OpsTextField();

			GridBagConstraints gbcTitleLabel = new GridBagConstraints();
			gbcTitleLabel.gridx = 0;
			gbcTitleLabel.gridy = 0;
			gbcTitleLabel.insets = new Insets(5, 5, 5, 5);
			gbcTitleLabel.anchor = GridBagConstraints.WEST;
			getPanelCenter().add(titleLabel, gbcTitleLabel);

			GridBagConstraints gbcTitleField = new GridBagConstraints();
			gbcTitleField.gridx = 1;
			gbcTitleField.gridy = 0;
			gbcTitleField.weightx = 1.0;
			gbcTitleField.insets = new Insets(5, 5, 5, 5);
			gbcTitleField.fill = GridBagConstraints.BOTH;
			getPanelCenter().add(graphicTitleTextField, gbcTitleField);
		}

		final JScrollPane scrollPane = new JScrollPane(multimediaTable);
		GridBagConstraints gbcTablePanel = new GridBagConstraints();
		gbcTablePanel.gridx = 0;
		gbcTablePanel.gridy = tablePanelGridy;
		gbcTablePanel.weightx = 1.0;
		gbcTablePanel.weighty = 1.0;
		gbcTablePanel.gridwidth = tablePanelGridwidth;
		gbcTablePanel.fill = GridBagConstraints.BOTH;
		getPanelCenter().add(scrollPane, gbcTablePanel);
	}

	/**
	 * Each remote document becomes one row, in list order. setData replaces whatever rows the
	 * model held before.
	 */
	private void loadMultimediaData(MultimediaTable multimediaTable) {
		final ArrayList<ExtDocBeanUI> extDocList = new ArrayList<ExtDocBeanUI>();

		Iterator<ExtDocRemoteObject> iter = extDocs.iterator();
		while(iter.hasNext()){
			ExtDocRemoteObject extDoc = iter.next();
			extDocList.add(new ExtDocBeanUI(extDoc));
		}

		multimediaTable.getMultimediaTableModel().setData(extDocList);
	}

	/**
	 * actionPerformed
	 * 
	 * @param actionEvent
	 */
	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
		// The command is matched against the same strings set as action names in initialize, so
		// changing a label also changes which branch runs.
		if (actionEvent.getActionCommand().equals(INSERT_BUTTON_LABEL)) {

			if (multimediaTable.getSelectedItem()!=null) {
				this.selectedExtDocBeanUI = (ExtDocBeanUI) multimediaTable.getSelectedItem();

				// For a graphic, an empty or all-blank title stops the insert with an error, and
				// the dialog stays open.
				if (externalDocType.equals(GRAPHIC_TYPE) && graphicTitleTextField.getText().trim().length()==0) {
					setError("Please set a title for this symbol");
					return;
				}

				if (externalDocType.equals(GRAPHIC_TYPE)) {
					this.graphicTitle = graphicTitleTextField.getText();
				}
			}
			
			// With no row selected now, a document chosen on an earlier Insert click is still
			// used. Only when none was ever chosen does the error show.
			if (selectedExtDocBeanUI == null) {
				setError("Please select a valid external document");
				return;
			}

			setModified(true);
			dispose();

		} else if (actionEvent.getActionCommand().equals(CANCEL_BUTTON_LABEL)) {
			setModified(false);
			dispose();
		}
	}
	
	/**
	 * Runs the write only when Insert was confirmed; remote and I/O failures close the dialog and
	 * are shown to the user in an error message.
	 */
	public void afterActionPerformed() {
		if (isModified()) {
		    try {
		    	// The download update runs first. If it throws, no element is changed.
		    	EpicPlugIn.getInstance().updateExtDocDownload(selectedExtDocBeanUI.getExtDoc());
		    	
		    	// A type matching none of the four keys registers the download but writes nothing.
		    	if (externalDocType.equals(SYMBOL_TYPE)) {
					insertSymbolType();
				} else if (externalDocType.equals(GRAPHIC_TYPE)) {
					insertGraphicType();
				} else if (externalDocType.equals(EXTOBJECT_TYPE)) {
					insertExtObject();
				} else if (externalDocType.equals(EQUATION_IMAGE_TYPE)) {
					insertEquationImage();
				}
			} catch (RemoteException e) {
				dispose();
				System.err.println(e.getMessage());
				CommonMessageDialogFactory.showErrorMessage(this, e);
			} catch (IOException e) {
				dispose();
				System.err.println(e.getMessage());
				CommonMessageDialogFactory.showErrorMessage(this, e);
			} 
		}
	}

	private void insertExtObject() throws RemoteException, IOException {
		// Reuses the existing fileref child, or creates one in the element's namespace, so
		// repeated inserts overwrite href rather than adding elements.
		Node filerefNode = getChildNode(selectedNode, "fileref");
		ExtDocRemoteObject selectedExtDoc = selectedExtDocBeanUI.getExtDoc();
		String filerefValue = selectedExtDoc.getFilePath();
		if (filerefNode == null) {
			filerefNode = ACLUtil.getCurrentDocument().createElementNS(selectedNode.getNamespaceURI(),"fileref");
			selectedNode.appendChild(filerefNode);		
		}
		
		((Element) filerefNode).setAttributeNS(null, "href", filerefValue);
		// The MIME type is looked up from the path's extension, e.g. "dir/pic.png" gives "png".
		String mimeType = MIMEUtils.getMIMEType(FilenameUtils.getExtension(filerefValue));
		
		selectedNode.setAttribute("mime-type", mimeType);
		// The uid is turned into a string by appending it to the empty string.
		EpicPlugIn.getInstance().addExtDocUIdToDUContext(selectedExtDocBeanUI.getExtDoc().getUid() + "");
		selectedNode.setAttribute("code", EpicPlugIn.getInstance().generateCode(filename));
	}

	/**
	 * Reads the path of the chosen external document and sets it
	 * as the "href" attribute of the selected node.
	 * 
	 * @throws RemoteException
	 */
	private void insertSymbolType() throws RemoteException {
		
		// Unlike the other types, a symbol gets href directly on the selected element, without a
		// fileref child.
		String refValue = selectedExtDocBeanUI.getExtDoc().getFilePath();
		selectedNode.setAttribute("href", refValue);
		String code = EpicPlugIn.getInstance().generateCode(filename);
		selectedNode.setAttribute("code", code);
		EpicPlugIn.getInstance().addExtDocUIdToDUContext(selectedExtDocBeanUI.getExtDoc().getUid() + "");
	}
	
	/**
	 * Reads the path of the chosen external document and sets it
	 * as the "href" attribute of the "fileref" child of the selected node.
	 * 
	 * @throws IOException 
	 * @throws RemoteException 
	 */
	private void insertEquationImage() throws RemoteException, IOException {
		
		String filerefValue = selectedExtDocBeanUI.getExtDoc().getFilePath();
		Node filerefNode = getChildNode(selectedNode, "fileref");
		
		if (filerefNode == null) {
			filerefNode = ACLUtil.getCurrentDocument().createElementNS(selectedNode.getNamespaceURI(),"fileref");
			selectedNode.appendChild(filerefNode);
		}
		
		((Element) filerefNode).setAttributeNS(null, "href", filerefValue);
		
		String mimeType = MIMEUtils.getMIMEType(FilenameUtils.getExtension(filerefValue));
		selectedNode.setAttribute("mime-type", mimeType);
		// Width and height are set to fixed text on every insert, replacing any values already
		// there.
		selectedNode.setAttribute("width", "to be filled");
		selectedNode.setAttribute("height", "to be filled");
		EpicPlugIn.getInstance().addExtDocUIdToDUContext(selectedExtDocBeanUI.getExtDoc().getUid() + "");
	}

	/**
	 * Sets the graphic title, then writes the path of the chosen external
	 * document into the "sheet/fileref" element, and the companion file path
	 * into "sheet/gcompanionref" for illustrations.
	 * 
	 * @throws RemoteException
	 */
	private void insertGraphicType() throws RemoteException {
		
		// The title captured from the text field when Insert was clicked.
		final String graphicTitle = getGraphicTitle();
		Element titleNode = (Element) getChildNode(selectedNode, "title");
		
		// getChildNode matches on local name, while this check needs the qualified name to be
		// exactly "title". A prefixed title therefore fails the check, and a new unprefixed one is
		// inserted.
		if (titleNode == null || !titleNode.getNodeName().equals("title")) {
			titleNode= ACLUtil.getCurrentDocument().createElementNS(selectedNode.getNamespaceURI(), "title");
			
			// The title must be the first child
			if (selectedNode.getFirstChild() != null) {
				selectedNode.insertBefore(titleNode, selectedNode.getFirstChild());
			} else {
				selectedNode.appendChild(titleNode);
			}
		}

		// If the title already starts with text, that text is replaced. Otherwise a new text node
		// is appended after any existing children.
		if (titleNode.getFirstChild() instanceof TextImpl) {
			((TextImpl) titleNode.getFirstChild()).setData(graphicTitle);
		} else {
			Node textNode = ACLUtil.getCurrentDocument().createTextNode(graphicTitle); 
			titleNode.appendChild(textNode); 
		}
		
		String refValue = selectedExtDocBeanUI.getExtDoc().getFilePath();
		// The document's file path also becomes the isl-id attribute.
		selectedNode.setAttribute("isl-id", refValue);
		
		Element sheetNode = (Element) getChildNode(selectedNode,"sheet");
		// A newly created sheet gets empty layout attributes and a generated id.
		if (sheetNode == null){
			sheetNode = ACLUtil.getCurrentDocument().createElementNS(selectedNode.getNamespaceURI(), "sheet");
			selectedNode.appendChild(sheetNode);
			sheetNode.setAttribute("formatname", "");
			sheetNode.setAttribute("height", "");
			sheetNode.setAttribute("id", EpicPlugIn.getInstance().generateLid(filename));
			sheetNode.setAttribute("layer", "");
			sheetNode.setAttribute("unit", "");
			sheetNode.setAttribute("width", "");
			
		} 
		
		// An existing sheet with a missing or empty id gets a generated one, so every sheet
		// leaving this step has an id.
		if(sheetNode.getAttribute("id") == null || "".equals(sheetNode.getAttribute("id")))
			sheetNode.setAttribute("id", EpicPlugIn.getInstance().generateLid(filename));
		
		Element filerefNode = (Element) getChildNode(sheetNode, "fileref");
		if (filerefNode == null) {
			filerefNode = ACLUtil.getCurrentDocument().createElementNS(selectedNode.getNamespaceURI(),"fileref");
			sheetNode.appendChild(filerefNode);			
		}
		
		filerefNode.setAttribute("href", selectedExtDocBeanUI.getExtDoc().getFilePath());

		// A companion reference is created only for illustrations, which are the only documents
		// with a companion path.
		Element gcompanionrefNode = (Element) getChildNode(sheetNode, "gcompanionref");
		if (gcompanionrefNode == null && selectedExtDocBeanUI.getExtDoc() instanceof IllustrationRemoteObject) {
			gcompanionrefNode = ACLUtil.getCurrentDocument().createElementNS(selectedNode.getNamespaceURI(), "gcompanionref");
			sheetNode.appendChild(gcompanionrefNode);			
		}

		// Illustrations get their companion path written. For any other document, an existing
		// gcompanionref is removed, so a sheet never keeps a companion from an earlier insert.
		if (selectedExtDocBeanUI.getExtDoc() instanceof IllustrationRemoteObject) {
			String gcompanionrefValue = ((IllustrationRemoteObject) selectedExtDocBeanUI.getExtDoc()).getCompanionFilePath();
			gcompanionrefNode.setAttribute("href", gcompanionrefValue);
		} else 	if (gcompanionrefNode != null) {
			sheetNode.removeChild(gcompanionrefNode);
		}

		selectedNode.setAttribute("code", EpicPlugIn.getInstance().generateCode(filename));
	}

	/**
	 * @return the selectedExtDocBeanUI
	 */
	public ExtDocBeanUI getSelectedExtDocBeanUI() {
		return selectedExtDocBeanUI;
	}

	/**
	 * @return the graphicTitle
	 */
	public String getGraphicTitle() {
		return graphicTitle;
	}

	/**
	 * @param graphicTitle the graphicTitle to set
	 */
	public void setGraphicTitle(String graphicTitle) {
		// Usable only for the graphic type, because the text field is created only in that case.
		this.graphicTitle = graphicTitle;
		graphicTitleTextField.setText(graphicTitle);
	}

	/**
	 * @return the multimediaTable
	 */
	public MultimediaTable getMultimediaTable() {
		return multimediaTable;
	}

	/**
	 * Returns the last direct child whose local name matches, or null if none does. Children
	 * without a local name, such as text nodes in a non-namespace-aware DOM, never match. Any
	 * exception, including a null parent, is printed, and the match found so far is returned.
	 */
	private Node getChildNode(Node parentNode, String name){
		Node result = null;
		try {
			NodeList nodeList = parentNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node childNode = nodeList.item(i);

				if (name.equals(childNode.getLocalName())) {
					result=childNode;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
