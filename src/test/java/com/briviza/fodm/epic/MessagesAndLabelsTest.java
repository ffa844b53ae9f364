/*
 * Checks Msg lookups, invariant labels, action mnemonics and image lookups directly; it does not
 * extend the fixture, so no server or document is started.
 */
package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.briviza.fodm.application.rmi.domain.InvariantRemoteObject;
import com.briviza.fodm.epic.commons.AbstractCommonAction;
import com.briviza.fodm.epic.commons.FactoryImages;
import com.briviza.fodm.epic.commons.InvariantBeanUI;
import com.briviza.fodm.epic.utils.Msg;

import org.junit.Test;

/**
 * The texts of message.properties through Msg, the labels of the invariants, the mnemonics of the
 * actions and the icons of the images bundle (a test one).
 */
public class MessagesAndLabelsTest {

	@Test
	public void msgFormatsStripsMnemonicsAndMarksMissingKeys() {
		assertEquals("An unexpected error occurred: boom", Msg.message("message.error.low.level", "boom"));
		assertEquals("Cancel", Msg.message("label.cancel"));
		// message returns the text without its mnemonic mark; mnemonic returns that letter, or -1
		// when the text has none or the key is missing.
		assertEquals('C', Msg.mnemonic("label.cancel"));
		assertEquals(-1, Msg.mnemonic("title.error"));
		assertEquals(-1, Msg.mnemonic("no.such.key"));
		// A missing key comes back wrapped in three question marks on each side.
		assertEquals("???no.such.key???", Msg.message("no.such.key"));
	}

	private static String label(String funcCode) {
		InvariantRemoteObject invariant = new InvariantRemoteObject();
		// The &amp; entity in the title shows up as a plain & in the label.
		invariant.setTitle("Taxi &amp; park");
		invariant.setFuncCode(funcCode);
		return new InvariantBeanUI(invariant).getLongLabel();
	}

	@Test
	public void invariantLabelKeepsTheFunctionCodeAfterItsLastDash() {
		assertEquals("12 - Taxi & park", label("AB-CD-12"));
		// A code with a single dash is kept whole, and a null code leaves the title alone.
		assertEquals("X-1 - Taxi & park", label("X-1"));
		assertEquals("Taxi & park", label(null));
	}

	@Test
	public void anActionWithoutMnemonicReportsMinusOne() {
		AbstractCommonAction action = new AbstractCommonAction() {
			@Override
			protected void onActionPerformed(Object selectedObject) {
			}
		};
		// An action reports -1 until a mnemonic is set.
		assertEquals(-1, action.getMenuMnemonic());
		action.setMenuMnemonic('I');
		assertEquals('I', action.getMenuMnemonic());
	}

	@Test
	public void iconsKeepTheirUrlOnceLoadedAndAMissingImageGivesNull() {
		assertNotNull(FactoryImages.getIcon("gdu"));
		assertNotNull(FactoryImages.getURL("gdu"));
		assertNull(FactoryImages.getIcon16x16("missing"));
	}
}
