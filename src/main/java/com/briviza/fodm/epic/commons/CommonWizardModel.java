package com.briviza.fodm.epic.commons;

import com.briviza.fodm.epic.utils.Msg;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * A class used as a model for presentation data displayed by the 
 * wizard controller. Typically hold data that depends on which panel 
 * is the currently viewed, and/or data about which Buttons are active.
 * 
 * This class holds a HashMap containing wizard panels descriptors, each of
 * which has a unique String identifier, in order to find current panel identifier.
 */
public class CommonWizardModel {
	
	public static final String NEXT_ACTION_COMMAND = "wizard.button.label.next";
	
	public static final String BACK_ACTION_COMMAND = "wizard.button.label.back";
	
	public static final String CANCEL_ACTION_COMMAND = "wizard.button.label.cancel";
	
	public static final String CLOSE_ACTION_COMMAND = "wizard.button.label.close";
	
	public static final String BUTTON1_COMMAND = BACK_ACTION_COMMAND;
	
	public static final String BUTTON2_COMMAND = NEXT_ACTION_COMMAND;
	
	/**
	 * Not final, unlike the other command keys, so it can be reassigned at runtime; the controller
	 * reads the current value on every event.
	 */
	public static String BUTTON3_COMMAND = "validate";
	
	/**
	 * Also used by addButton to decide which button gets the Escape binding.
	 */
	public static String BUTTON4_COMMAND = CommonWizardModel.CANCEL_ACTION_COMMAND;
	
	/**A String indicating which Panel is currently being viewed.*/
	protected String currentPanelKey = null;
	
	/**A HashMap of WizardPanelDescriptors keyed on their String identifiers.*/
	protected HashMap panelDescriptorHashmap = null;
	
	/**A HashMap of buttons keyed on their action commands.*/
	protected HashMap buttonActionCommandHashmap = null;
	
	private AbstractAction action = null;
		
	/**Holds a reference to the Wizard using this model.*/
	protected CommonAbstractWizard wizard = null;
	
	/**
	 * Constructor
	 * @param wizard the wizard to be controlled
	 */
	public CommonWizardModel(CommonAbstractWizard wizard){
		this.wizard = wizard;
		this.initialize();
	}
	
	/**
	 * Initialize model
	 */
	public void initialize(){
	  // Calling initialize again discards all registered panels and buttons.
	  this.panelDescriptorHashmap = new HashMap();
	  this.buttonActionCommandHashmap = new HashMap();
	}
	
	/**
	 * Adds an WizardPanelDescriptor to the model, unless one is already
	 * registered under the same key.
	 * @param key Key to get panels descriptor 
	 * @param wizardPanelDescriptor wizard panel descriptor
	 */
	public void addPanelDescriptor(String key, AbstractWizardPanelDescriptor wizardPanelDescriptor) {
       // The first descriptor registered under a key wins; later ones are ignored and receive
       // neither the identifier nor the wizard.
       AbstractWizardPanelDescriptor panel = (AbstractWizardPanelDescriptor) this.panelDescriptorHashmap.get(key);
       if (panel == null){
		   wizardPanelDescriptor.setPanelDescriptorIdentifier(key);
		   this.panelDescriptorHashmap.put(key, wizardPanelDescriptor);
		   wizardPanelDescriptor.setWizard(this.getWizard());
       }
	}
	
	/**
	 * Returns the WizardPanelDescriptor specified by name.
	 * @param key Key to get panels descriptor
	 * @return the WizardPanelDescriptor identified by key.
	 */
	public AbstractWizardPanelDescriptor getPanelDescriptor(String key) {
		return (AbstractWizardPanelDescriptor) this.panelDescriptorHashmap.get(key);		
	}
	
	/**
	 * Sets the current panel to be displayed by this wizard, by asking the
	 * wizard to show the panel specified by the key.
	 * @param key Key to get panels descriptor
	 */
	public void setCurrentPanelDescriptor(String key) {
		// A null key is ignored so the wizard is never asked to show a missing panel.
		if (key != null){// to ensure there is a real panel descriptor
		  this.getWizard().setCurrentPanelDescriptor(key);
		}
	}

	/**
	 * Gets the key of the panel that is currently displayed.
	 * @return String key of current panel descriptor 
	 */
	public String getCurrentKeyPanelDescriptor() {
		// Never assigned in this class; stays null until a subclass or package class sets it.
		return this.currentPanelKey;
	}
	
	/**
	 * Gets the button identified by actionCommand
	 * @param actionCommand 
	 * @return JButton identify by actionCommand
	 */
	public JButton getButton(String actionCommand) {
		return (JButton) this.buttonActionCommandHashmap.get(actionCommand);		
	}
	
	/**
	 * Adds an Button action command to the model.
	 * @param actionCommand ActionCommand associate
	 * @param mnemonic key of the mnemonic, or <code>null</code> for none
	 */
	public void addButton(String actionCommand, String mnemonic) {
	  // Adding a command that already has a button does nothing.
	  JButton button = (JButton) this.buttonActionCommandHashmap.get(actionCommand);
	  if (button == null){
		  // Reassigned for every new button; the field only holds the most recently built action.
		  action = new AbstractAction() {					
							private static final long serialVersionUID = 1013954340243084094L;

							public void actionPerformed(ActionEvent e) {
								// A fresh event with the same data is forwarded to whatever
								// controller the wizard holds at click time, so the controller can
								// be swapped later.
								ActionEvent translateEvent = new ActionEvent(e.getSource(), e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
								wizard.getWizardController().actionPerformed(translateEvent);
							}
						};
		  action.putValue(Action.NAME, actionCommand);
		  action.putValue(Action.ACTION_COMMAND_KEY, actionCommand);
		  if (mnemonic != null) {
			  action.putValue(Action.MNEMONIC_KEY, Msg.mnemonic(mnemonic));
		  }
		  // Only the cancel button gets Escape, bound on the root pane so it fires from any
		  // focused child.
		  if (BUTTON4_COMMAND.equals(actionCommand)) { // Add escape action 
			  KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
			  action.putValue(Action.ACCELERATOR_KEY, escapeKey);
			  InputMap inputMap = getWizard().getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			  inputMap.put(escapeKey, CommonWizardModel.CANCEL_ACTION_COMMAND);
			  getWizard().getRootPane().getActionMap().put(CommonWizardModel.CANCEL_ACTION_COMMAND, action);			  
		  }
		  button = new JButton(action);
		  // The action name is the message key; the visible text is replaced by its localized
		  // message.
		  button.setText(Msg.message(actionCommand));
		  this.buttonActionCommandHashmap.put(actionCommand, button);
	  }
	}
	
	/**
	 * Getter of wizard
	 * @return wizard
	 */
	public CommonAbstractWizard getWizard(){
		return this.wizard;
	}


	/**
	 * Getter for buttonActionCommandHashmap
	 * @return HashMap buttonActionCommandHashmap
	 */
	public HashMap getButtonActionCommandHashmap() {
		return this.buttonActionCommandHashmap;
	}
	
}
