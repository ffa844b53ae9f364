package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;

import com.briviza.fodm.application.rmi.domain.InvariantRemoteObject;
import com.briviza.fodm.epic.commons.InvariantBeanUI;
import com.briviza.fodm.epic.utils.Msg;

import org.junit.Test;

/**
 * The texts of message.properties through Msg, and the labels of the invariants.
 */
public class MessagesAndLabelsTest {

	@Test
	public void msgFormatsStripsMnemonicsAndMarksMissingKeys() {
		assertEquals("An unexpected error occurred: boom", Msg.message("message.error.low.level", "boom"));
		assertEquals("Cancel", Msg.message("label.cancel"));
		assertEquals('C', Msg.mnemonic("label.cancel"));
		assertEquals(-1, Msg.mnemonic("title.error"));
		assertEquals(-1, Msg.mnemonic("no.such.key"));
		assertEquals("???no.such.key???", Msg.message("no.such.key"));
	}

	private static String label(String funcCode) {
		InvariantRemoteObject invariant = new InvariantRemoteObject();
		invariant.setTitle("Taxi &amp; park");
		invariant.setFuncCode(funcCode);
		return new InvariantBeanUI(invariant).getLongLabel();
	}

	@Test
	public void invariantLabelKeepsTheFunctionCodeAfterItsLastDash() {
		assertEquals("12 - Taxi & park", label("AB-CD-12"));
		assertEquals("X-1 - Taxi & park", label("X-1"));
		assertEquals("Taxi & park", label(null));
	}
}
