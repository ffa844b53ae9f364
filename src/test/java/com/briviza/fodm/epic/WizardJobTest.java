package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.briviza.fodm.epic.duref.wizard.InsertSolutionRefLinkWizard;

import java.util.concurrent.Future;

import org.junit.Test;

/**
 * Jobs 6 and 7: the solution-reference wizard, from a duref and from Launcher.
 */
public class WizardJobTest extends PlugInFixture {

	private static final String AFM = "Aircraft Flight Manual";

	@Test
	public void solutionReferenceWritesManualCodeAndInvariant() throws Exception {
		Future<?> user = answer(InsertSolutionRefLinkWizard.class, node(AFM, false), click("Next >"),
				node("Normal procedures", true), node("Engine start", true), node("71 - Automatic start", false),
				click("Insert"));
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//duref[1]", "doc.xml"));
		user.get();
		assertEquals("AFM", element("//duref[1]").getAttribute("product"));
		assertEquals("INV-AUTOSTART", element("//duref[1]").getAttribute("ref"));
	}

	@Test
	public void nextWantsAManualAndBackThenNextGoesOn() throws Exception {
		Future<?> user = answer(InsertSolutionRefLinkWizard.class, click("Next >"), shows("Please select a Manual"),
				node("Flight Crew Operating Manual", false), click("Next >"), click("< Back"),
				node(AFM, false), click("Next >"), node("A320 flight operations", false), escape());
		EpicPlugIn.callModifyTagAttr("win", "//duref[2]", "doc.xml");
		user.get();
		assertFalse(element("//duref[2]").hasAttribute("ref"));
	}

	@Test
	public void launchersWizardWritesOnTheDocumentElement() throws Exception {
		Future<?> user = answer(InsertSolutionRefLinkWizard.class, node(AFM, false), click("Next >"),
				node("Normal procedures", true), node("Taxi", false), click("Insert"));
		// Launcher.main makes this call, then ends the JVM
		EpicPlugIn.callEditDuRef("", "");
		user.get();
		assertEquals("INV-TAXI", element("").getAttribute("ref"));
	}
}
