/*
 * Calls the remaining static entry points of EpicPlugIn on the fixture's document and checks their
 * effects: commands printed for the editor, attributes written into elements, the text paste
 * returns, the log file and the server's answers. Several tests count printed lines, relying on
 * the fixture clearing the output and the local code counters before each test.
 */
package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Jobs 8 to 13: the other tags, generated attributes, paste, open and close, log and services.
 */
public class EntryPointsTest extends PlugInFixture {

	private static int count(String text, String part) {
		// Counts literal, non-overlapping occurrences: Pattern.quote stops regex characters in the
		// part from acting, and the limit -1 keeps trailing empty pieces, so a part at the end
		// still counts; "a;b;" split on ";" gives three pieces, hence 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void otherTagsDeactivateTheirFieldsAndSetTheAfmLayer() {
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//sheet/fileref", "doc.xml"));
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//sheet", "doc.xml"));
		assertEquals(0, EpicPlugIn.callModifyTagAttr("win", "//linktext", "doc.xml"));
		String printed = printed();
		assertTrue(printed.contains("dlgitem_deactivate(win, \"href\");"));
		assertTrue(printed.contains("dlgitem_deactivate(win, \"id\");"));
		// the sample's product type is military: op-std stays active
		assertFalse(printed.contains("op-std"));
		// Each of the three calls sets the layer list to a single entry, so each command is
		// printed exactly three times.
		assertEquals(3, count(printed, "dlgitem_set_list_count(win, \"layer\", 1);"));
		assertEquals(3, count(printed, "dlgitem_set_list_at(win, \"layer\", 1, \"1\");"));
	}

	@Test
	public void generatedAttributesFillOnlyEmptyOnes() throws Exception {
		assertEquals(0, EpicPlugIn.callGenerateLidAttribute("//para[1]", "doc.xml"));
		assertEquals(0, EpicPlugIn.callGenerateCodeAttribute("//para[1]", "doc.xml"));
		assertEquals(0, EpicPlugIn.callGenerateDispcondAttribute("//para[1]", "doc.xml"));
		assertEquals(0, EpicPlugIn.callGenerateReqAttribute("//para[1]", "doc.xml"));
		// para[2] already holds the lid KEPT in the document, and generation leaves a filled
		// attribute alone.
		assertEquals(0, EpicPlugIn.callGenerateLidAttribute("//para[2]", "doc.xml"));
		Element para = element("//para[1]");
		assertTrue(para.getAttribute("lid").matches("LID\\.\\d{3}"));
		assertTrue(para.getAttribute("code").matches("CODE\\.\\d{3}"));
		assertTrue(para.getAttribute("dispcond-id").matches("DISPCOND\\.\\d{3}"));
		assertTrue(para.getAttribute("req-id").matches("REQ\\.\\d{3}"));
		assertEquals("KEPT", element("//para[2]").getAttribute("lid"));
	}

	@Test
	public void lidsAndCodesAreCountedLocallyUntilCleared() throws Exception {
		EpicPlugIn plugIn = EpicPlugIn.getInstance();
		String first = plugIn.generateLid("doc.xml");
		String prefix = first.substring(0, first.lastIndexOf('.') + 1);
		// The number is what follows the last dot; the next lid must be it plus one, padded to
		// three digits, as LID.007 then LID.008.
		int number = Integer.parseInt(first.substring(prefix.length()));
		assertEquals(prefix + String.format("%03d", number + 1), plugIn.generateLid("doc.xml"));
		String code = plugIn.generateCode("doc.xml");
		assertEquals(code.substring(0, code.length() - 3) + String.format("%03d", Integer.parseInt(code.substring(code.length() - 3)) + 1),
				plugIn.generateCode("doc.xml"));
		// Two values each but one server call per kind: the second comes from the local counter.
		assertEquals(1, count(printed(), "FODM generateLid"));
		assertEquals(1, count(printed(), "FODM generateCode"));
		EpicPlugIn.clearLocalCodes();
		plugIn.generateLid("doc.xml");
		// Clearing the local codes makes the next lid ask the server again.
		assertEquals(2, count(printed(), "FODM generateLid"));
	}

	@Test
	public void pasteRenewsCodesLidsAndIdsAndRefusesBareCharacters() {
		String pasted = EpicPlugIn.callPaste("<para code=\"C\" lid=\"L\">text<note id=\"I\"/></para>", "doc.xml");
		assertTrue(pasted, pasted.matches("<para code=\"CODE\\.\\d{3}\" lid=\"LID\\.\\d{3}\">text<note id=\"LID\\.\\d{3}\"/></para>"));
		// A bare ampersand or a lone less-than sign is not well-formed XML, and paste returns the
		// error code as text.
		assertEquals(String.valueOf(EpicPlugIn.UNKNOWN_ERROR_CODE), EpicPlugIn.callPaste("<para>A & B</para>", "doc.xml"));
		assertEquals(String.valueOf(EpicPlugIn.UNKNOWN_ERROR_CODE), EpicPlugIn.callPaste("a < b", "doc.xml"));
	}

	@Test
	public void openAndCloseTellTheServer() {
		assertEquals(0, EpicPlugIn.callEpicIsOpened("doc.xml"));
		assertEquals(0, EpicPlugIn.callEpicIsClosed("Project", "doc.xml"));
		// Open is printed with an empty argument list, close with the project and document names.
		assertTrue(printed().contains("FODM epicIsOpened[]"));
		assertTrue(printed().contains("FODM epicIsClosed[Project, doc.xml]"));
	}

	@Test
	public void logWritesATimedLineInTheServersLogFile() throws Exception {
		File log = new File(EpicPlugIn.getInstance().getLogPath());
		EpicPlugIn.callLog("log line of the test");
		List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
		// Only the last line is checked: two-digit hours, minutes and seconds, a tab, then the
		// text.
		assertTrue(lines.get(lines.size() - 1).matches("\\d\\d:\\d\\d:\\d\\d\tlog line of the test"));
	}

	@Test
	public void servicesAreAnsweredByTheServer() throws Exception {
		EpicPlugIn plugIn = EpicPlugIn.getInstance();
		List<ManualRemoteObject> manuals = plugIn.getManuals();
		// These counts and identifiers come from the sample data file the fixture starts the
		// server on.
		assertEquals(2, manuals.size());
		assertEquals("FCOM", plugIn.getManualById("M2").getManual());
		assertEquals("P1", plugIn.getWorkingProduct("M1").getUid());
		assertEquals("PSL1", plugIn.getPSChildren("P1").get(0).getUid());
		assertEquals(3, plugIn.getPSLChildren("PSL1").size());
		assertEquals(2, plugIn.getGDUChildren("G12").size());
		assertEquals("military", plugIn.getProductType("doc.xml"));
		assertEquals("AFM", plugIn.getManual("doc.xml"));
		assertEquals(3, plugIn.getRefIntRemoteObjects("doc.xml").size());
		assertTrue(plugIn.getLocalMultimediaFile(plugIn.getAllSymbol("doc.xml").get(0)).getPath().endsWith("warning.svg"));
	}
}
