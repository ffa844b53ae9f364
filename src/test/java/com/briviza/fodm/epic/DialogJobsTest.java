/*
 * Drives callModifyTagAttr on refint, symbol, illustration, extobject and equation-image elements
 * of the fixture's document. The answering user is queued before each call, since the call waits
 * on the dialog it opens. Afterwards user.get() rethrows any failed step, then the test reads the
 * edited element back and searches the printed output for editor commands and FODM server calls.
 */
package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briviza.fodm.epic.extdoc.InsertExternalDocDialog;
import com.briviza.fodm.epic.internal.link.InsertRefIntDialog;

import java.util.concurrent.Future;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Jobs 1 to 5: the dialogs that callModifyTagAttr opens on a refint, symbol, illustration,
 * extobject and equation-image, answered as a user would.
 */
public class DialogJobsTest extends PlugInFixture {

	@Test
	public void internalReferenceWritesTheLidOfTheChosenRow() throws Exception {
		// The user thread polls for the dialog, so it can be queued before the waiting call; row 1
		// is the second row of the table.
		Future<?> user = answer(InsertRefIntDialog.class, selectRow(1), click("Insert"));
		// Zero is the success result, and "Insert" must match the button text exactly.
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//refint[1]", "doc.xml"));
		// Waits for the steps to finish and rethrows what failed in them, such as a missing
		// button.
		user.get();
		assertEquals("LID.002", element("//refint[1]").getAttribute("ref"));
		// The editor field of the written attribute is switched off by a printed
		// dlgitem_deactivate command.
		assertTrue(printed().contains("dlgitem_deactivate(win, \"ref\");"));
	}

	@Test
	public void symbolWritesHrefAndCodeAndTellsTheServer() throws Exception {
		Future<?> user = answer(InsertExternalDocDialog.class, selectRow(0), click("Insert"));
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//symbol", "doc.xml"));
		user.get();
		Element symbol = element("//symbol");
		assertEquals("symbols/warning.svg", symbol.getAttribute("href"));
		assertTrue(symbol.getAttribute("code").startsWith("CODE."));
		// This check stops before the closing bracket, so only the first argument is fixed.
		assertTrue(printed().contains("FODM updateExtDocDownload[S1"));
		assertTrue(printed().contains("FODM addExtDocUIdToDUContext[S1]"));
		assertTrue(printed().contains("dlgitem_deactivate(win, \"href\");"));
	}

	@Test
	public void graphicReplacesTheTitleAndWritesSheetAndCompanion() throws Exception {
		// Steps run in the given order: the title goes into the first text field before the row is
		// chosen.
		Future<?> user = answer(InsertExternalDocDialog.class, type("New title"), selectRow(0), click("Insert"));
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//illustration[1]", "doc.xml"));
		user.get();
		Element illustration = element("//illustration[1]");
		assertEquals("New title", element("//illustration[1]/title").getTextContent());
		assertEquals("graphics/cockpit.cgm", illustration.getAttribute("isl-id"));
		// The new sheet gets a generated lid as its id.
		assertTrue(element("//illustration[1]/sheet").getAttribute("id").startsWith("LID."));
		assertEquals("graphics/cockpit.cgm", element("//illustration[1]/sheet/fileref").getAttribute("href"));
		// The companion href is the graphic's path with a hotspots.xml ending in place of .cgm.
		assertEquals("graphics/cockpit.hotspots.xml", element("//illustration[1]/sheet/gcompanionref").getAttribute("href"));
		assertTrue(illustration.getAttribute("code").startsWith("CODE."));
	}

	@Test
	public void externalObjectWritesFilerefAndMimeType() throws Exception {
		Future<?> user = answer(InsertExternalDocDialog.class, selectRow(0), click("Insert"));
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//extobject", "doc.xml"));
		user.get();
		assertEquals("objects/checklist.pdf", element("//extobject/fileref").getAttribute("href"));
		assertEquals("application/pdf", element("//extobject").getAttribute("mime-type"));
		assertTrue(element("//extobject").getAttribute("code").startsWith("CODE."));
	}

	@Test
	public void equationImageWritesFilerefMimeTypeAndSize() throws Exception {
		Future<?> user = answer(InsertExternalDocDialog.class, selectRow(1), click("Insert"));
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//equation-image", "doc.xml"));
		user.get();
		Element image = element("//equation-image");
		assertEquals("equations/drag.jpg", element("//equation-image/fileref").getAttribute("href"));
		assertEquals("image/jpeg", image.getAttribute("mime-type"));
		assertEquals("to be filled", image.getAttribute("width"));
		assertEquals("to be filled", image.getAttribute("height"));
	}

	@Test
	public void incompleteInputIsRefusedAndCancelOrEscapeWritesNothing() throws Exception {
		// Insert with nothing selected is refused and leaves the dialog open, which shows checks
		// by its label; Escape then closes it through the dialog's own key binding.
		Future<?> user = answer(InsertRefIntDialog.class, click("Insert"),
				shows("Please select a valid internal reference"), selectRow(0), escape());
		EpicPlugIn.callModifyTagAttr("win", "//refint[2]", "doc.xml");
		user.get();
		assertFalse(element("//refint[2]").hasAttribute("ref"));

		// Queued only after the first answer ends, as the single user thread runs answers one
		// after another; choosing a row without typing a title is refused.
		user = answer(InsertExternalDocDialog.class, selectRow(0), click("Insert"),
				shows("Please set a title for this symbol"), click("Cancel"));
		EpicPlugIn.callModifyTagAttr("win", "//illustration[2]", "doc.xml");
		user.get();
		assertFalse(element("//illustration[2]").hasAttribute("code"));
	}
}
