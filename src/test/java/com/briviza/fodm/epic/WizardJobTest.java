/*
 * Runs the solution-reference wizard through EpicPlugIn entry points while a Future from
 * PlugInFixture's answer plays the user's steps on the InsertSolutionRefLinkWizard dialog. The
 * steps are set up before the entry point is called, the Future is joined after it returns, and
 * the attributes of the target element are then checked. The last two tests hang an ExplorerTree
 * on a ProductExplorerModel and check the root's children after refreshData. One refreshes a node
 * that is not shown; the other binds a server that gives null children in place of "fosp" in the
 * RMI registry.
 */
package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.briviza.fodm.application.rmi.domain.GDURemoteObject;
import com.briviza.fodm.application.rmi.domain.PSLRemoteObject;
import com.briviza.fodm.application.rmi.domain.ProductRemoteObject;
import com.briviza.fodm.application.rmi.domain.StructuralElementRemoteObject;
import com.briviza.fodm.epic.commons.ExplorerTree;
import com.briviza.fodm.epic.commons.GDUBeanUI;
import com.briviza.fodm.epic.commons.PSLBeanUI;
import com.briviza.fodm.epic.commons.ProductExplorerModel;
import com.briviza.fodm.epic.duref.wizard.InsertSolutionRefLinkWizard;

import fodmserver.FodmServer;

import java.io.File;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * Jobs 6 and 7: the solution-reference wizard, from a duref and from Launcher, and the product
 * tree of its step 2 when the server sends no children or a node is not shown.
 */
public class WizardJobTest extends PlugInFixture {

	/**
	 * Title of the manual picked first in step 1 of most tests.
	 */
	private static final String AFM = "Aircraft Flight Manual";

	@Test
	public void solutionReferenceWritesManualCodeAndInvariant() throws Exception {
		Future<?> user = answer(InsertSolutionRefLinkWizard.class, node(AFM, false), click("Next >"),
				node("Normal procedures", true), node("Engine start", true), node("71 - Automatic start", false),
				click("Insert"));
		// Opens the wizard on the first duref of doc.xml for window "win"; a result of 0 is
		// expected.
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//duref[1]", "doc.xml"));
		// Future.get rethrows, inside an ExecutionException, any failure of the user's steps, such
		// as a node or button not found.
		user.get();
		assertEquals("AFM", element("//duref[1]").getAttribute("product"));
		assertEquals("INV-AUTOSTART", element("//duref[1]").getAttribute("ref"));
	}

	@Test
	public void nextWantsAManualAndBackThenNextGoesOn() throws Exception {
		// Next with no manual picked should show the "Please select a Manual" message. Going Back
		// after a first manual and then Next with AFM must still work, and escape closes the
		// wizard without inserting.
		Future<?> user = answer(InsertSolutionRefLinkWizard.class, click("Next >"), shows("Please select a Manual"),
				node("Flight Crew Operating Manual", false), click("Next >"), click("< Back"),
				node(AFM, false), click("Next >"), node("A320 flight operations", false), escape());
		EpicPlugIn.callModifyTagAttr("win", "//duref[2]", "doc.xml");
		user.get();
		// Since the wizard was escaped, nothing was written, so duref[2] has no ref.
		assertFalse(element("//duref[2]").hasAttribute("ref"));
	}

	@Test
	public void launchersWizardWritesOnTheDocumentElement() throws Exception {
		Future<?> user = answer(InsertSolutionRefLinkWizard.class, node(AFM, false), click("Next >"),
				node("Normal procedures", true), node("Taxi", false), click("Insert"));
		// Launcher.main makes this call, then ends the JVM
		EpicPlugIn.callEditDuRef("", "");
		user.get();
		// Element of the empty OID that callEditDuRef was given.
		assertEquals("INV-TAXI", element("").getAttribute("ref"));
	}

	private static ProductExplorerModel productModel() {
		ProductRemoteObject product = new ProductRemoteObject();
		product.setUid("P1");
		// The product carries only a uid, and the model gets null as its first argument.
		return new ProductExplorerModel(null, product);
	}

	private static PSLBeanUI psl(String uid) {
		PSLRemoteObject psl = new PSLRemoteObject();
		psl.setUid(uid);
		return new PSLBeanUI(psl);
	}

	@Test
	public void childrenOfANodeNotShownAreLeftOut() {
		ProductExplorerModel model = productModel();
		ExplorerTree tree = new ExplorerTree(model);
		// PSL1 is refreshed without being shown in the tree, so the root is expected to keep its
		// one child.
		model.refreshData(psl("PSL1"));
		assertEquals(1, ((TreeNode) tree.getModel().getRoot()).getChildCount());
	}

	@Test
	public void noChildrenFromTheServerLeaveTheNodesEmpty() throws Exception {
		ProductExplorerModel model = productModel();
		ExplorerTree tree = new ExplorerTree(model);
		GDURemoteObject gdu = new GDURemoteObject();
		gdu.setUid("G12");
		// Reads the same sample data, but gives null for all three child queries, where an empty
		// list would otherwise come back.
		FodmServer noChildren = new FodmServer(new File("stubs/fodmserver/sample-data.xml")) {
			@Override
			public List<PSLRemoteObject> getPSChildren(String productUID) {
				return null;
			}

			@Override
			public Collection<StructuralElementRemoteObject> getPSLChildren(String pslUID) {
				return null;
			}

			@Override
			public Collection<StructuralElementRemoteObject> getGDUChildren(String gduUID) {
				return null;
			}
		};
		// the registry of the test rmi.properties
		Registry registry = LocateRegistry.getRegistry("localhost", 17099);
		// Kept so the regular server can be bound again afterwards.
		Remote server = registry.lookup("fosp");
		// Port 0 exports the object on any free port.
		registry.rebind("fosp", UnicastRemoteObject.exportObject(noChildren, 0));
		try {
			model.refreshData(model.getRoot());
			model.refreshData(psl("PSL1"));
			model.refreshData(new GDUBeanUI(gdu));
		} finally {
			// Runs even if a refresh throws, so later tests find the regular server under "fosp"
			// and the stub object no longer exported.
			registry.rebind("fosp", server);
			UnicastRemoteObject.unexportObject(noChildren, true);
		}
		// Null children from the server are expected to leave the root with no children and no
		// exception.
		assertEquals(0, ((TreeNode) tree.getModel().getRoot()).getChildCount());
	}
}
