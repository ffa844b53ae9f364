/*
 * Acts as the client side of a remote IEpicServices object reached through an RMI registry: every
 * instance method looks up a fresh stub with getEpicServices and forwards the call to it. The
 * static call* methods are the entry points for the editor side; they work on the element
 * identified by an oid, open selection dialogs, fill empty identifier attributes, and return 0 on
 * success or a negative code from handleExc instead of throwing. The singleton keeps the last
 * generated LID and code, so that after one remote call further values are produced locally by
 * incrementing the last dotted number, until clearLocalCodes resets them. callPaste parses
 * clipboard XML, replaces its code, lid and id values with new ones, and serializes it back. log
 * appends timestamped lines to a file whose path is fetched from the remote service on the first
 * successful lookup.
 */
package com.briviza.fodm.epic;

import com.briviza.fodm.application.rmi.IEpicServices;
import com.briviza.fodm.application.rmi.domain.ExtDocRemoteObject;
import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;
import com.briviza.fodm.application.rmi.domain.PSLRemoteObject;
import com.briviza.fodm.application.rmi.domain.ProductRemoteObject;
import com.briviza.fodm.application.rmi.domain.RefIntRemoteObject;
import com.briviza.fodm.application.rmi.domain.StructuralElementRemoteObject;
import com.briviza.fodm.epic.duref.wizard.InsertSolutionRefLinkWizard;
import com.briviza.fodm.epic.extdoc.InsertExternalDocDialog;
import com.briviza.fodm.epic.internal.link.InsertRefIntDialog;
import com.briviza.fodm.epic.utils.ACLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xalan.processor.TransformerFactoryImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The class implements IEpicServices itself, so its instance methods mirror the remote interface
 * and each one delegates to a stub that is looked up again on every call.
 */
public class EpicPlugIn implements IEpicServices
	{

	// ===================================== Attributs
	public static final int RMI_ERROR_CODE = -900;

	/**
	 * handleExc returns this code for every other exception.
	 */
	public static final int UNKNOWN_ERROR_CODE = -901;

	/**
	 * Created lazily by getInstance. It holds the two local counters below, so every caller shares
	 * one sequence.
	 */
	private static EpicPlugIn instance;

	// ===================================== Traces
	private static String logPath = null;
	/**
	 * Stays null until the first remote generateLid. After that, each generateLid increments it
	 * locally. clearLocalCodes sets it back to null.
	 */
	private String lastGeneratedLID = null;
	/**
	 * Same life cycle as lastGeneratedLID, but it is used by generateCode.
	 */
	private String lastGeneratedCode = null;
	    
	private EpicPlugIn()
		{
		}

	public static EpicPlugIn getInstance()
		{
		if (instance == null)
			{
			instance = new EpicPlugIn();
			}
		return instance;
		}
	
	/**
	 * Takes the text after the last dot, parses it as an int, adds one and left-pads the result to
	 * at least three digits: "A.B.007" becomes "A.B.008" and "X.999" becomes "X.1000". With no
	 * dot, lastIndexOf gives -1, so the whole string is the number and the prefix is empty: "41"
	 * becomes "042". A non-numeric suffix throws NumberFormatException.
	 */
	private void incrementLocalCode()
		{
		String tmp = lastGeneratedCode.substring( lastGeneratedCode.lastIndexOf(".")+1);
		tmp = String.valueOf( Integer.parseInt(tmp) + 1 );
		while(tmp.length() < 3)
			{
			tmp = "0"+tmp;
			}
		lastGeneratedCode = lastGeneratedCode.substring( 0, lastGeneratedCode.lastIndexOf(".")+1 ) + tmp;
		}
	
	/**
	 * Same increment rule as incrementLocalCode, applied to lastGeneratedLID.
	 */
	private void incrementLocalLID()
		{
		String tmp = lastGeneratedLID.substring( lastGeneratedLID.lastIndexOf(".")+1);
		tmp = String.valueOf( Integer.parseInt(tmp) + 1 );
		while(tmp.length() < 3)
			{
			tmp = "0"+tmp;
			}
		lastGeneratedLID = lastGeneratedLID.substring( 0, lastGeneratedLID.lastIndexOf(".")+1 ) + tmp;
		}

	/**
	 * Catches any Throwable raised while printing, so reporting one error never raises another.
	 */
	public static void printStackTrace(Throwable e)
		{
		try
			{
			e.printStackTrace();
			}
		catch(Throwable f)
			{
			f.printStackTrace();
			}
		}

	/**
	 * Each call opens the file, writes "HH:mm:ss<TAB>message" and a newline in UTF-8, and closes
	 * it again. While logPath is null, for example before the first lookup, messages are dropped
	 * without a trace. I/O failures are printed to stderr and never thrown.
	 */
	public static void log(String message)
		{
		if(logPath==null) 
			{
			return;
			}
		
		FileOutputStream fos   = null;
		OutputStreamWriter out = null;
		try
			{
			// The true flag opens the file in append mode, so earlier entries are kept.
			fos = new FileOutputStream(logPath, true); 
			out = new OutputStreamWriter(fos,"UTF-8");
			SimpleDateFormat sdf = new SimpleDateFormat ("HH:mm:ss");
			out.write(sdf.format(new Date())+"\t"+message+"\n");
			out.flush();
			out.close();
                        fos.close();
			}
		catch (FileNotFoundException e)
			{
			printStackTrace(e);
			}
		catch (UnsupportedEncodingException e)
			{
			printStackTrace(e);
			}
		catch (IOException e)
			{
			printStackTrace(e);
			}
		}

	/**
	 * Logs the message, prints the stack trace, then maps the exception to a status code. The
	 * call* methods return that code to their caller.
	 */
	private static final int handleExc(Exception e)
		{
		log("Exception : "+e.getMessage());
		printStackTrace(e);
		if (e instanceof NoSuchObjectException)
			return RMI_ERROR_CODE;
		return UNKNOWN_ERROR_CODE; // other unexpected errors
		}

	/**
	 * Reads rmi.properties from the directory named by the APTCUSTOM environment variable, takes
	 * the host and port from it, and looks up "fosp" in that registry. The forwarding methods call
	 * this each time, so every call rereads the file and repeats the lookup.
	 */
	public static IEpicServices getEpicServices() throws RemoteException
		{
		try
			{
			// Get Configuration
			String epicLib = System.getenv("APTCUSTOM");
			Properties prop = new Properties();
			// If APTCUSTOM is unset, epicLib is null, and new File(null, child) resolves
			// rmi.properties against the working directory.
			FileInputStream in = new FileInputStream(new File(epicLib, "rmi.properties"));
			prop.load(in);
			in.close();
			String host = (String) prop.get("label.arbortext.rmi.host");
			String port = (String) prop.get("label.arbortext.rmi.port");
			// A missing or non-numeric port makes parseInt throw NumberFormatException, which the
			// catch below wraps in a RemoteException.
			Registry registry = LocateRegistry.getRegistry(host, Integer.parseInt(port));

			// Look up
			IEpicServices stub = (IEpicServices) registry.lookup("fosp");
			// The log path is fetched only once; later lookups keep the first value.
			if(logPath==null)
			  {
			  logPath = stub.getLogPath();
			  // Missing parent directories are created so that the first append in log can open
			  // the file.
			  if (!new File(logPath).getParentFile().exists())
				{
				new File(logPath).getParentFile().mkdirs();
				}
			  }

			// This is the first line that can reach the file, since logPath was only just set.
			log("RMI lookup port : " + port);
			return stub;
			}
		catch (Exception e) // Remote exceptionc can be thrown
			{
                        log("Exception : "+e.getMessage());
			printStackTrace(e);
			// A RemoteException is rethrown unchanged. Any other failure, such as I/O,
			// NotBoundException or NumberFormatException, is wrapped with its cause.
			throw e instanceof RemoteException ? (RemoteException) e : new RemoteException("RMI lookup failed", e);
			}

		}

	// =======================================================
	// ================= API CALL INTERFACE ==================
	// =======================================================

	public void epicIsClosed(String docName,String filename) throws RemoteException
		{
		// This method and the other interface methods below only do a fresh lookup and a
		// delegation. Lookup failures reach the caller as RemoteException.
		IEpicServices epicServices = getEpicServices();
		epicServices.epicIsClosed(docName,filename);
		}

	public void epicIsOpened() throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		epicServices.epicIsOpened();
		}

	public String getLogPath() throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getLogPath();
		}

	public String getManual(String filename) throws RemoteException
		{
		return getEpicServices().getManual(filename);
		}

	// =======================================================
	// ================= API widget call =====================
	// =======================================================

	public static int callModifyTagAttr(String win, String oid, String filename)
		{
		// Dispatches on the tag name of the current element. Each branch opens the matching edit
		// dialog and then deactivates the attributes that dialog sets in window win. Tags with no
		// branch get only the product-type and manual checks at the end.
		try
			{
                        // This logs the manual name, which costs one extra registry lookup before
                        // any dialog opens.
                        log(getEpicServices().getManual(filename));
			String currentTag = ACLUtil.getCurrentElement(oid).getNodeName();
			if (currentTag.equals("refint"))
				{
				callRefIntRemoteObjects(oid, filename);
				ACLUtil.deactivateAttr(win, "ref");
				}
			else if (currentTag.equals("symbol"))
				{
				callEditSymbol(oid, filename);
				ACLUtil.deactivateAttr(win, "code");
				ACLUtil.deactivateAttr(win, "href");
				}
			else if (currentTag.equals("illustration"))
				{
				callEditGraphic(oid, filename);
				ACLUtil.deactivateAttr(win, "code");
				ACLUtil.deactivateAttr(win, "isl-id");
				}
			else if (currentTag.equals("extobject"))
				{
				callEditExtObject(oid, filename);

				ACLUtil.deactivateAttr(win, "code");
				ACLUtil.deactivateAttr(win, "mime-type");
				ACLUtil.deactivateAttr(win, "lid");
				}
			else if (currentTag.equals("equation-image"))
				{
				callEditImages(oid, filename);

				ACLUtil.deactivateAttr(win, "mime-type");
				}
			else if (currentTag.equals("duref"))
				{
				callEditDuRef(oid, filename);

				ACLUtil.deactivateAttr(win, "product");
				ACLUtil.deactivateAttr(win, "ref");
				}
			else if (currentTag.equals("fileref") || currentTag.equals("gcompanionref"))
				{
				// The helper only inspects the parent chain and returns 0 or -1, and that result
				// is not used here. So for these tags, only the href deactivation below has an
				// effect.
				callIllustrationOrEquationImageorExtObjTag(oid, filename);

				// Deactive href field
				ACLUtil.deactivateAttr(win, "href");

				}
			else if (currentTag.equals("linktext"))
				{
				// As with fileref, the helper opens nothing and its result is ignored, so no
				// attribute is deactivated for linktext.
				callExtObjectTag(oid, filename);
				}

			else if (currentTag.equals("sheet"))
				{
				// The helper's result is ignored. The id attribute is deactivated for every sheet
				// element.
				callIllustrationTag(oid, filename);
				ACLUtil.deactivateAttr(win, "id");
				}
                        
                        // if type : civil then deactivate op-std tag
                        String type = getInstance().getProductType(filename);
                        // op-std is deactivated unless the product type is exactly "military",
                        // including when the type is null.
                        if(type==null || !type.equals("military"))
                          {
                          ACLUtil.deactivateAttr(win, "op-std");
                          }
                        // if doc Manual = AFM then display layer tag
                        if(getInstance().getManual(filename).equals("AFM"))
                          {
                          // This runs only when the manual name equals "AFM". A null manual name
                          // makes the equals call above throw, and the catch turns that into
                          // UNKNOWN_ERROR_CODE.
                          ACLUtil.displayLayerAttrForAFM(win, "layer");
                          }
			}
		catch (Exception e)
			{
			// Any exception, including one from a dialog or ACLUtil, becomes a negative code, so
			// none reaches the caller.
			return handleExc(e);
			}

		return 0;
		}

	private static void callRefIntRemoteObjects(String oid, String filename) throws RemoteException
		{
                log(oid+" "+filename);
		// Fetches the reference targets for the file, then shows them in a dialog bound to oid.
		// afterActionPerformed runs as soon as setVisible returns.
		List<RefIntRemoteObject> refIntList = getInstance().getRefIntRemoteObjects(filename);
		InsertRefIntDialog insertRefIntDialog = new InsertRefIntDialog(refIntList, oid);
		insertRefIntDialog.setVisible(true);
		insertRefIntDialog.afterActionPerformed();
		}

	/**
	 * Returns -1 when the fileref or gcompanionref lies under a sheet that is inside an
	 * illustration, or directly under an extobject or equation-image. Returns 0 in every other
	 * case, including when the current element has another tag.
	 */
	private static int callIllustrationOrEquationImageorExtObjTag(String oid, String filename) throws RemoteException
		{

		if ("fileref".equals(ACLUtil.getCurrentElement(oid).getNodeName()) ||
		"gcompanionref".equals(ACLUtil.getCurrentElement(oid).getNodeName()))
			{
			Element filerefNode = ACLUtil.getCurrentElement(oid);
			if (filerefNode.getParentNode().getNodeName().equals("sheet"))
				{
				Element  sheetNode = (Element) filerefNode.getParentNode();

				if (sheetNode.getParentNode().getNodeName().equals("illustration"))
					{
					return -1;
					}
				}
			if (filerefNode.getParentNode().getNodeName().equals("extobject"))
				{

				return -1;

				}
			if (filerefNode.getParentNode().getNodeName().equals("equation-image"))
				{
				return -1;
				}
			}
		return 0;
		}

	/**
	 * Returns -1 only for a sheet whose parent is an illustration, otherwise 0.
	 */
	private static int callIllustrationTag(String oid, String filename) throws RemoteException
		{

		if ("sheet".equals(ACLUtil.getCurrentElement(oid).getNodeName()))
			{
			Element sheetNode = ACLUtil.getCurrentElement(oid);
			if (sheetNode.getParentNode().getNodeName().equals("illustration"))
				{
				return -1;
				}
			}
		return 0;
		}

	/**
	 * Returns -1 only for a linktext whose parent is an extobject, otherwise 0.
	 */
	private static int callExtObjectTag(String oid, String filename) throws RemoteException
		{
		Element linktextNode = ACLUtil.getCurrentElement(oid); 

		if("linktext".equals(linktextNode.getNodeName()))
			{
			if (linktextNode.getParentNode().getNodeName().equals("extobject"))
				{
				return -1;
				}
			}
		return 0;
		}

	// =======================================================
	// ================= API 'EPIC' call =====================
	// =======================================================

	public List<ManualRemoteObject> getManuals() throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getManuals();
		}

	public List<RefIntRemoteObject> getRefIntRemoteObjects(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getRefIntRemoteObjects(filename);
		}

	public List<ExtDocRemoteObject> getAllExtObject(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getAllExtObject(filename);
		}

	public List<ExtDocRemoteObject> getAllGraphic(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getAllGraphic(filename);
		}

	public List<ExtDocRemoteObject> getAllImages(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getAllImages(filename);
		}

	public List<ExtDocRemoteObject> getAllSymbol(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getAllSymbol(filename);
		}

	private static void callEditExtObject(String oid, String filename) throws RemoteException
		{

		// This method and the three below follow the same pattern. Each fetches the candidate
		// documents of one kind for the file and passes them to InsertExternalDocDialog, with a
		// type constant that selects the kind.
		List<ExtDocRemoteObject> extDocList = getInstance().getAllExtObject(filename);
		InsertExternalDocDialog insertExternalDocDialog = new InsertExternalDocDialog(InsertExternalDocDialog.EXTOBJECT_TYPE, extDocList, oid, filename);
		insertExternalDocDialog.setVisible(true);
		insertExternalDocDialog.afterActionPerformed();
		}

	private static void callEditGraphic(String oid, String filename) throws RemoteException
		{
		List<ExtDocRemoteObject> extDocList = getInstance().getAllGraphic(filename);
		InsertExternalDocDialog insertExternalDocDialog = new InsertExternalDocDialog(InsertExternalDocDialog.GRAPHIC_TYPE, extDocList, oid, filename);
		insertExternalDocDialog.setVisible(true);
		insertExternalDocDialog.afterActionPerformed();
		}

	private static void callEditImages(String oid, String filename) throws RemoteException
		{
		List<ExtDocRemoteObject> extDocList = getInstance().getAllImages(filename);
		InsertExternalDocDialog insertExternalDocDialog = new InsertExternalDocDialog(InsertExternalDocDialog.EQUATION_IMAGE_TYPE, extDocList, oid, filename);
		insertExternalDocDialog.setVisible(true);
		insertExternalDocDialog.afterActionPerformed();
		}

	private static void callEditSymbol(String oid, String filename) throws RemoteException
		{
		List<ExtDocRemoteObject> extDocList = getInstance().getAllSymbol(filename);
		InsertExternalDocDialog insertExternalDocDialog = new InsertExternalDocDialog(InsertExternalDocDialog.SYMBOL_TYPE, extDocList, oid, filename);
		insertExternalDocDialog.setVisible(true);
		insertExternalDocDialog.afterActionPerformed();
		}

	public static int callEpicIsClosed(String docName,String filename)
		{
		try
			{
			// Any Exception is caught here and turned into a status code.
			getInstance().epicIsClosed(docName,filename);
			}
		catch (Exception e)
			{
			return handleExc(e);
			}
		return 0;
		}

	public static int callEpicIsOpened(String filename)
		{
		try
			{
			// Only RemoteException is caught here, whereas callEpicIsClosed catches any Exception.
			getInstance().epicIsOpened();
			}
		catch (RemoteException e)
			{
			return handleExc(e);

			}
		return 0;
		}

	public static void callEditDuRef(String oid, String filename)
		{

		try
			{
			// Exceptions are only printed to stderr, not logged or returned, so the caller cannot
			// tell that the wizard failed.
			InsertSolutionRefLinkWizard wizard = new InsertSolutionRefLinkWizard(oid);
			wizard.setVisible(true);

			}
		catch (Exception e)
			{
			printStackTrace(e);

			}

		}

	public List<PSLRemoteObject> getPSChildren(String productId) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getPSChildren(productId);
		}

	public Collection<StructuralElementRemoteObject> getPSLChildren(String uid) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getPSLChildren(uid);
		}
        
	public Collection<StructuralElementRemoteObject> getGDUChildren(String uid) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getGDUChildren(uid);
		}

	public ManualRemoteObject getManualById(String uid) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getManualById(uid);
		}

	public ProductRemoteObject getWorkingProduct(String uid) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.getWorkingProduct(uid);
		}

	public String generateLid(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		// The first call asks the server and caches the answer. Later calls increment it locally:
		// if the server returned "X.Y.012", the next two calls give "X.Y.013" and "X.Y.014", until
		// clearLocalCodes. The lookup above still runs on the local path, so a failed lookup
		// throws before the counter moves.
		if(lastGeneratedLID!=null)
		  {
		  log("Generating local LID");
		  incrementLocalLID();
		  }
		else
		  {
		  lastGeneratedLID = epicServices.generateLid(filename);
		  }
		return lastGeneratedLID;
		}
        
        public String generateDispcond(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.generateDispcond(filename);
		}
	
        public String generateReq (String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		return epicServices.generateReq(filename);
		}
	public void addExtDocUIdToDUContext(String extDocBeanUid) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		epicServices.addExtDocUIdToDUContext(extDocBeanUid);
		}

        public String generateCode(String filename) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
                // Same caching rule as generateLid. The first value comes from the server, and
                // later values come from incrementLocalCode on the cached one.
                if(lastGeneratedCode!=null)
		  {
                  log("Generating local code");
                  incrementLocalCode();
		  return lastGeneratedCode;
                  }
                
                lastGeneratedCode = epicServices.generateCode(filename);
                return lastGeneratedCode;
		}
	public void updateExtDocDownload(ExtDocRemoteObject extDocRemote) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();
		epicServices.updateExtDocDownload(extDocRemote);
		}

	public static void callLog(String message)
		{

		EpicPlugIn.log(message);
		}

	public File getLocalMultimediaFile(ExtDocRemoteObject extDocRemote) throws RemoteException
		{
		IEpicServices epicServices = getEpicServices();

		return epicServices.getLocalMultimediaFile(extDocRemote);
		}

	public static int callGenerateLidAttribute(String Oid, String filename) throws RemoteException
		{
		try
			{
			Element currentElt = ACLUtil.getCurrentElement(Oid);

			// DOM getAttribute returns an empty string for a missing attribute, so the empty test
			// covers that case. An existing value is never replaced.
			if (currentElt.getAttribute("lid") == null || "".equals(currentElt.getAttribute("lid")))
				currentElt.setAttribute("lid", getInstance().generateLid(filename));
			}
		catch (Exception e)
			{
			return handleExc(e);
			}
		return 0;
		}
        
        public static void clearLocalCodes()
                {
                log("Clearing local codes values");
                // Once both fields are null, the next generateCode and generateLid calls ask the
                // server again.
                getInstance().lastGeneratedCode = null;
                getInstance().lastGeneratedLID = null;
                }
        
        public static int callGenerateDispcondAttribute(String Oid, String filename) throws RemoteException
		{
		try
			{
			Element currentElt = ACLUtil.getCurrentElement(Oid);

			// Fills dispcond-id only when it is empty. Unlike lid and code, this value is not
			// cached and always comes from the server.
			if (currentElt.getAttribute("dispcond-id") == null || "".equals(currentElt.getAttribute("dispcond-id")))
				currentElt.setAttribute("dispcond-id", getInstance().generateDispcond(filename));
			}
		catch (Exception e)
			{
			return handleExc(e);
			}
		return 0;
		}
        
	public static int callGenerateReqAttribute(String Oid, String filename) throws RemoteException
		{
		try
			{
			Element currentElt = ACLUtil.getCurrentElement(Oid);

			if (currentElt.getAttribute("req-id") == null || "".equals(currentElt.getAttribute("req-id")))
				currentElt.setAttribute("req-id", getInstance().generateReq(filename));
			}
		catch (Exception e)
			{
			return handleExc(e);
			}
		return 0;
		}
        
        
        public static int callGenerateIdAttribute(String Oid, String filename) throws RemoteException
		{
		try
			{
			Element currentElt = ACLUtil.getCurrentElement(Oid);

			// id is filled from generateLid, so id and lid values come from one shared sequence.
			if (currentElt.getAttribute("id") == null || "".equals(currentElt.getAttribute("id")))
				currentElt.setAttribute("id", getInstance().generateLid(filename));
			}
		catch (Exception e)
			{
			return handleExc(e);
			}
		return 0;
		}
        
        public static int callGenerateCodeAttribute(String Oid, String filename) throws RemoteException
		{
		try
			{
			Element currentElt = ACLUtil.getCurrentElement(Oid);

			// Fills code only when it is empty, using the cached code sequence.
			if (currentElt.getAttribute("code") == null || "".equals(currentElt.getAttribute("code")))
				currentElt.setAttribute("code", getInstance().generateCode(filename));
			}
		catch (Exception e)
			{
			return handleExc(e);
			}
		return 0;
		}
	public static String callPaste(String clipboard, String filename)
		{
		try
			{  
                         
                        // Wrapping the text in one root element lets several top-level fragments
                        // parse as a single document.
                        final String CLIPBOARD_START = "<clipboard>";
                        final String CLIPBOARD_END = "</clipboard>";

			StringBuffer sb = new StringBuffer();
                        // will generate error if char & or < or > 
                        sb.append(CLIPBOARD_START);
                        sb.append(clipboard);
                        sb.append(CLIPBOARD_END);
			// There is no XML declaration, so the parser reads these UTF-8 bytes as UTF-8 by
			// default.
			ByteArrayInputStream stream = new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
			
			DocumentBuilderFactory dbf = new DocumentBuilderFactoryImpl();
			DocumentBuilder db = dbf.newDocumentBuilder();         
                        
			Document dom = db.parse(stream);

			// Get attribute list & complete with Epic Generate attribute
			getInstance().updateGeneratedAttribute(dom.getDocumentElement(), filename);
                        
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			TransformerFactory tf = new TransformerFactoryImpl();
			Transformer t = tf.newTransformer();
			t.setOutputProperty(OutputKeys.METHOD, "xml");
			t.setParameter(OutputKeys.ENCODING,"UTF-8");
			
			t.transform(new DOMSource(dom.getDocumentElement()), new StreamResult(output));
			
                        StringBuilder  updatedClipboard = new StringBuilder(output.toString("UTF-8"));
                        
                        // Everything up to the end of the wrapper start tag is removed, including
                        // any XML declaration the transformer wrote. For example, "<?xml
                        // ...?><clipboard><p code="A.002"/></clipboard>" becomes "<p
                        // code="A.002"/>" once the end tag is also cut.
                        int endClipEltStart = updatedClipboard.indexOf(CLIPBOARD_START) + CLIPBOARD_START.length();
                        updatedClipboard.replace(0, endClipEltStart, "");
                        
                        int startClipEltEnd = updatedClipboard.indexOf(CLIPBOARD_END);
                        updatedClipboard.replace(startClipEltEnd, updatedClipboard.length(), "");
                        
			return updatedClipboard.toString().trim();
			}
                catch(SAXException e)
                        {       
                        // Ex: remain data in file that will generate parse error because of incompatible characters : & or < or >.
                        System.err.println("Content not pasted due to incompatible characters : & or < or >.");
                        
                        // The message is logged here and again inside handleExc. The method
                        // returns the error code as a string, for example "-901".
                        log("Exception : "+e.getMessage());
			int err = handleExc(e);
			if (err < -1)
				return String.valueOf(err);
			else
				return "";
                        }
                                
		catch (Exception e)
			{

			log("Exception : "+e.getMessage());
			int err = handleExc(e);
			if (err < -1)
				return String.valueOf(err);
			else
				return "";
			}
	}

	/**
	 * Depth-first: each attribute named code on this node gets a new generateCode value, and each
	 * attribute named lid or id gets a new generateLid value, whatever its current value. Then the
	 * children are visited in document order. Each attribute consumes one step of the counter:
	 * with "L.010" cached, two pasted lid attributes become "L.011" and "L.012". Nodes without
	 * attributes, such as text nodes, end the recursion.
	 */
	public void updateGeneratedAttribute(Node pasteNode, String filename) throws Exception
		{

		if (pasteNode.getAttributes() == null)
			{
			return;
			}
		for (int indexAtt = 0; indexAtt < pasteNode.getAttributes().getLength(); indexAtt++)
			{
			Node attribute = pasteNode.getAttributes().item(indexAtt);
			if ("code".equals(attribute.getNodeName()))
				{
				try
					{
					String code = generateCode(filename);
					attribute.setNodeValue(code);

					}
				catch (RemoteException e)
					{
					// The paste fails rather than keeping a pasted value that already exists in
					// the document.
					log("Remote Exception : " +e.getMessage());
					// the paste fails rather than keep a value that is already in the document
					throw e;
					}
				}
			else if ("lid".equals(attribute.getNodeName()) || "id".equals(attribute.getNodeName()))
				{
				try
					{
					String code = generateLid(filename);
					attribute.setNodeValue(code);

					}
				catch (RemoteException e)
					{
					log("Remote Exception : " +e.getMessage());
					throw e;
					}

				}
			}

			// Children are visited after this node's own attributes, so numbers increase in
			// document order.
			NodeList childs = pasteNode.getChildNodes();
			if (childs != null)
				{
				for (int i = 0; i < childs.getLength(); i++)
					{
					updateGeneratedAttribute(childs.item(i), filename);
					}
				}
		}

        
      public String getProductType(String filename)throws RemoteException
      {
        // Plain delegation. callModifyTagAttr compares the result with "military".
        IEpicServices epicServices = getEpicServices();
        return epicServices.getProductType(filename);

      }        

                                                }
