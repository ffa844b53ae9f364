/*
 * STAND-IN for the FODM application server, which can't be had here: a small working server that
 * answers IEpicServices over RMI from an XML data file (see sample-data.xml) and its own state.
 * It reads rmi.properties from the folder named by APTCUSTOM, creates the RMI registry on that
 * port, binds "fosp", prints every call, and runs until stopped.
 * Usage: java fodmserver.FodmServer <data file>
 */
package fodmserver;

import com.briviza.fodm.application.rmi.IEpicServices;
import com.briviza.fodm.application.rmi.domain.ExtDocRemoteObject;
import com.briviza.fodm.application.rmi.domain.GDURemoteObject;
import com.briviza.fodm.application.rmi.domain.IllustrationRemoteObject;
import com.briviza.fodm.application.rmi.domain.InvariantRemoteObject;
import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;
import com.briviza.fodm.application.rmi.domain.PSLRemoteObject;
import com.briviza.fodm.application.rmi.domain.ProductRemoteObject;
import com.briviza.fodm.application.rmi.domain.RefIntRemoteObject;
import com.briviza.fodm.application.rmi.domain.StructuralElementRemoteObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FodmServer implements IEpicServices {

	private final File dataFile;
	private final Element data;
	/** every element of the data file that has a uid, by uid */
	private final Map<String, Element> byUid = new HashMap<String, Element>();
	/** the server's state: generated values counted by prefix, and what the plug-in told it */
	private final Map<String, Integer> counters = new HashMap<String, Integer>();
	private final List<String> events = new ArrayList<String>();
	/** held so that the RMI runtime does not lose them while the server runs */
	private static FodmServer server;
	private static Registry registry;

	public FodmServer(File dataFile) throws Exception {
		this.dataFile = dataFile.getAbsoluteFile();
		data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile).getDocumentElement();
		NodeList all = data.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			if (e.hasAttribute("uid")) {
				byUid.put(e.getAttribute("uid"), e);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start(new File(args[0]));
		System.out.println("FODM stand-in server ready");
	}

	/** Serves the data file as "fosp" on the registry port of $APTCUSTOM/rmi.properties. */
	public static Registry start(File dataFile) throws Exception {
		Properties prop = new Properties();
		InputStream in = new FileInputStream(new File(System.getenv("APTCUSTOM"), "rmi.properties"));
		prop.load(in);
		in.close();
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", prop.getProperty("label.arbortext.rmi.host"));
		}
		server = new FodmServer(dataFile);
		registry = LocateRegistry.createRegistry(Integer.parseInt(prop.getProperty("label.arbortext.rmi.port")));
		registry.rebind("fosp", UnicastRemoteObject.exportObject(server, 0));
		return registry;
	}

	private void log(String call, Object... args) {
		System.out.println("FODM " + call + Arrays.asList(args));
	}

	private List<Element> children(Element parent, String... tags) {
		List<Element> result = new ArrayList<Element>();
		List<String> wanted = Arrays.asList(tags);
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && wanted.contains(n.getNodeName())) {
				result.add((Element) n);
			}
		}
		return result;
	}

	private Element document() {
		return children(data, "document").get(0);
	}

	private synchronized String generate(String prefix) {
		Integer n = counters.get(prefix);
		n = n == null ? 1 : n + 1;
		counters.put(prefix, n);
		return String.format("%s.%03d", prefix, n);
	}

	private <T extends StructuralElementRemoteObject> T structural(T object, Element e) {
		object.setUid(e.getAttribute("uid"));
		object.setTitle(e.getAttribute("title"));
		object.setIdentifier(e.getAttribute("identifier"));
		return object;
	}

	private StructuralElementRemoteObject toRemote(Element e) {
		if ("psl".equals(e.getNodeName())) {
			PSLRemoteObject psl = structural(new PSLRemoteObject(), e);
			psl.setCode(e.getAttribute("code"));
			psl.setCodeType(e.getAttribute("codeType"));
			return psl;
		}
		if ("gdu".equals(e.getNodeName())) {
			return structural(new GDURemoteObject(), e);
		}
		InvariantRemoteObject invariant = structural(new InvariantRemoteObject(), e);
		invariant.setFuncCode(e.hasAttribute("funcCode") ? e.getAttribute("funcCode") : null);
		return invariant;
	}

	@SuppressWarnings("unchecked")
	private <T extends StructuralElementRemoteObject> List<T> structuralChildren(String uid, String... tags) {
		List<T> result = new ArrayList<T>();
		for (Element e : children(byUid.get(uid), tags)) {
			result.add((T) toRemote(e));
		}
		return result;
	}

	private ManualRemoteObject toManual(Element e) {
		ManualRemoteObject manual = new ManualRemoteObject();
		manual.setUid(e.getAttribute("uid"));
		manual.setCustoManualName(e.getAttribute("name"));
		manual.setAcSetValue(e.getAttribute("acSet"));
		manual.setCustoDocId(e.getAttribute("docId"));
		manual.setManual(e.getAttribute("code"));
		return manual;
	}

	private List<ExtDocRemoteObject> extDocs(String tag) {
		List<ExtDocRemoteObject> result = new ArrayList<ExtDocRemoteObject>();
		for (Element e : children(document(), tag)) {
			ExtDocRemoteObject doc = new ExtDocRemoteObject();
			if (e.hasAttribute("companion")) {
				doc = new IllustrationRemoteObject();
				((IllustrationRemoteObject) doc).setCompanionFilePath(e.getAttribute("companion"));
			}
			doc.setUid(e.getAttribute("uid"));
			doc.setTitle(e.getAttribute("title"));
			doc.setDate(e.getAttribute("date"));
			doc.setType(e.getAttribute("type"));
			doc.setVersion(e.getAttribute("version"));
			doc.setAuthor(e.getAttribute("author"));
			doc.setFilePath(e.getAttribute("file"));
			result.add(doc);
		}
		return result;
	}

	public String getLogPath() {
		log("getLogPath");
		return new File(System.getProperty("java.io.tmpdir"), "fodm/epic.log").getAbsolutePath();
	}

	public synchronized void epicIsOpened() {
		events.add("opened");
		log("epicIsOpened");
	}

	public synchronized void epicIsClosed(String projectName, String designation) {
		events.add("closed " + projectName + " " + designation);
		log("epicIsClosed", projectName, designation);
	}

	public List<RefIntRemoteObject> getRefIntRemoteObjects(String productUID) {
		log("getRefIntRemoteObjects", productUID);
		List<RefIntRemoteObject> result = new ArrayList<RefIntRemoteObject>();
		for (Element e : children(document(), "refint")) {
			RefIntRemoteObject refInt = new RefIntRemoteObject();
			refInt.setTag(e.getAttribute("tag"));
			refInt.setLid(e.getAttribute("lid"));
			result.add(refInt);
		}
		return result;
	}

	public List<ExtDocRemoteObject> getAllSymbol(String productUID) {
		log("getAllSymbol", productUID);
		return extDocs("symbol");
	}

	public List<ExtDocRemoteObject> getAllGraphic(String productUID) {
		log("getAllGraphic", productUID);
		return extDocs("graphic");
	}

	public List<ExtDocRemoteObject> getAllExtObject(String productUID) {
		log("getAllExtObject", productUID);
		return extDocs("extobject");
	}

	public List<ExtDocRemoteObject> getAllImages(String productUID) {
		log("getAllImages", productUID);
		return extDocs("image");
	}

	public List<ManualRemoteObject> getManuals() {
		log("getManuals");
		List<ManualRemoteObject> result = new ArrayList<ManualRemoteObject>();
		for (Element e : children(data, "manual")) {
			result.add(toManual(e));
		}
		return result;
	}

	public List<PSLRemoteObject> getPSChildren(String productUID) {
		log("getPSChildren", productUID);
		return structuralChildren(productUID, "psl");
	}

	public Collection<StructuralElementRemoteObject> getPSLChildren(String pslUID) {
		log("getPSLChildren", pslUID);
		return structuralChildren(pslUID, "psl", "gdu", "invariant");
	}

	public Collection<StructuralElementRemoteObject> getGDUChildren(String gduUID) {
		log("getGDUChildren", gduUID);
		return structuralChildren(gduUID, "invariant");
	}

	public ProductRemoteObject getWorkingProduct(String manualUID) {
		log("getWorkingProduct", manualUID);
		List<Element> products = children(byUid.get(manualUID), "product");
		if (products.isEmpty()) {
			return null;
		}
		ProductRemoteObject product = new ProductRemoteObject();
		product.setUid(products.get(0).getAttribute("uid"));
		product.setTitle(products.get(0).getAttribute("title"));
		return product;
	}

	public ManualRemoteObject getManualById(String manualUID) {
		log("getManualById", manualUID);
		Element e = byUid.get(manualUID);
		return e == null ? null : toManual(e);
	}

	public String generateLid(String pslUid) {
		log("generateLid", pslUid);
		return generate("LID");
	}

	public String generateCode(String pslUid) {
		log("generateCode", pslUid);
		return generate("CODE");
	}

	public String generateDispcond(String pslUid) {
		log("generateDispcond", pslUid);
		return generate("DISPCOND");
	}

	public String generateReq(String pslUid) {
		log("generateReq", pslUid);
		return generate("REQ");
	}

	public synchronized void addExtDocUIdToDUContext(String extDocUid) {
		events.add("context " + extDocUid);
		log("addExtDocUIdToDUContext", extDocUid);
	}

	public synchronized void updateExtDocDownload(ExtDocRemoteObject extDoc) {
		events.add("download " + extDoc.getUid());
		log("updateExtDocDownload", extDoc.getUid(), extDoc.getFilePath());
	}

	public File getLocalMultimediaFile(ExtDocRemoteObject extDoc) {
		log("getLocalMultimediaFile", extDoc.getUid());
		return new File(dataFile.getParentFile(), extDoc.getFilePath());
	}

	public String getManual(String msdsUID) {
		log("getManual", msdsUID);
		return document().getAttribute("manual");
	}

	public String getProductType(String productUid) {
		log("getProductType", productUid);
		return document().getAttribute("productType");
	}
}
