package com.briviza.fodm.epic.commons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * Abstract controller for the standard wizard.
 * This controller implements standard wizard behaviour in some
 * predefined functions, that it's possible to redefine in subclasses.
 * 
 * The controller has a reference to the wizard instance, and reaches its model
 * through it; then it modifies wizard state or current panel through these references.
 * 
 * All actions of all buttons are forwarded to #actionPerformed method of this controller,
 * that checks the current action command and takes necessary actions.
 * 
 *  ACTIONS:
 *   - NEXT: asks the current panel descriptor for the next panel key, then shows that panel
 *           or closes the wizard when the key is "FINISH"
 *   - BACK: asks the current panel descriptor for the previous panel key, then shows that panel
 *           or closes the wizard when the key is "FINISH"
 *   - CANCEL: to be defined in a subclass, but generally stops the wizard and/or current operation triggered by wizard
 *   - VALIDATE: to be defined in a subclass, but generally validates current operation and stops wizard
 * @see CommonAbstractWizard
 * @see CommonWizardModel
 */
public abstract class CommonAbstractWizardController implements ActionListener{
	
	/**
	 * Set in the constructor and replaceable through setWizard; every button handler reaches the
	 * model and the panels through this reference.
	 */
	protected CommonAbstractWizard wizard; 
	
	/**
	 * Constructor 
	 * @param wizard the wizard controlled by this controller
	 */
	public CommonAbstractWizardController(CommonAbstractWizard wizard) {
		this.wizard = wizard;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		// Commands are compared by string equality, so a button whose action command matches none
		// of the four constants is silently ignored.
		if (evt.getActionCommand().equals(CommonWizardModel.BUTTON4_COMMAND)){
			this.cancelButtonPressed();
		}else if (evt.getActionCommand().equals(CommonWizardModel.BUTTON1_COMMAND)) {
			this.backButtonPressed();
		} else if (evt.getActionCommand().equals(CommonWizardModel.BUTTON2_COMMAND)) {
			this.nextButtonPressed();
		} else if (evt.getActionCommand().equals(CommonWizardModel.BUTTON3_COMMAND)) {
			this.validateButtonPressed();
		}
	}

	/**
	 * The NEXT button has been pressed.
	 * The current panel descriptor gives the key of the next panel.
	 */
	protected void nextButtonPressed() {
		// A null current key means no panel has been shown yet, so NEXT does nothing.
		String currentPanelKey = this.getWizard().getWizardModel().getCurrentKeyPanelDescriptor();
		if (currentPanelKey != null) {
			// Assumes the current key is registered in the model; an unknown key yields a null
			// descriptor and the next call throws.
			AbstractWizardPanelDescriptor currentPanelDescriptor = this.getWizard().getWizardModel().getPanelDescriptor(currentPanelKey);
			// A null next key leaves the wizard on the current panel, which is how a descriptor
			// marks a last step without FINISH.
			String nextPanelKey = currentPanelDescriptor.getNextPanelDescriptor();			
			if (nextPanelKey != null) {
				if ( nextPanelKey.equals("FINISH")){
					// The reserved key "FINISH" closes the wizard with FINISH_RETURN_CODE instead of
					// naming a panel, so no panel may be registered under that key.
					wizard.close(CommonAbstractWizard.FINISH_RETURN_CODE);
				}else {
					this.wizard.setCurrentPanelDescriptor(nextPanelKey);
				}
			}			
		}
	}

	/**
	 * The BACK button has been pressed.
	 * The current panel descriptor gives the key of the previous panel.
	 */
	protected void backButtonPressed() {
		// Mirrors nextButtonPressed using the back key; "FINISH" closes the wizard here as well.
		String currentPanelKey = this.getWizard().getWizardModel().getCurrentKeyPanelDescriptor();
		if (currentPanelKey != null) {
			AbstractWizardPanelDescriptor currentPanelDescriptor = this.getWizard().getWizardModel().getPanelDescriptor(currentPanelKey);
			String backPanelKey = currentPanelDescriptor.getBackPanelDescriptor();
			if (backPanelKey != null) {
				if ( backPanelKey.equals("FINISH")){
					wizard.close(CommonAbstractWizard.FINISH_RETURN_CODE);
				}else {
					this.wizard.setCurrentPanelDescriptor(backPanelKey);	
				}
			}
		}
	}
	
	/**
	 * The CANCEL button has been pressed.
	 * 
	 * Does nothing by default
	 */
	protected void cancelButtonPressed() {		
	}
	
	/**
	 * The VALIDATE button has been pressed.
	 * 
	 * Does nothing by default
	 */
	protected void validateButtonPressed() {		
	}
	
	/**
	 * Reset the buttons that need a forced default configuration
	 * 
	 */
	protected void resetButtonsToPanelRules(){
	    
	}

	/**
	 * Getter for wizard.
	 * @return wizard.
	 */
	public CommonAbstractWizard getWizard() {
		return wizard;
	}

	/**
	 * Setter for wizard.
	 * @param wizard.
	 */
	public void setWizard(CommonAbstractWizard wizard) {
		this.wizard = wizard;
	}

	/**
	 *Method stringCutting(), it takes an initial string and splits it on a separator.
	 * The first character of each part and the last character of the final part are dropped.
	 * @param buff String initial
	 * @param sep String the separator
	 * @return the parts joined with new lines, or <code>null</code> if buff is <code>null</code>
	 */
	public String stringCutting(String buff, String sep) {
		
		if(buff == null)
		{
			return null;
		}
		
		int index = 0;
		
		// Example: buff "[a],[b]" with sep "," gives "a" and "b" on two lines.
		StringBuffer lines = new StringBuffer("");
		
		String rest = buff;
		

		
		if(rest != null)
		{
			index = rest.indexOf(sep);
			
			while(index >=0)
			{
				
				if(lines.toString().equals(""))
				{
					// substring(1, index) drops the first character of each part and throws if a
					// part is empty, i.e. the separator is at position 0.
					lines.append(rest.substring(1,index));
				}
				else
				{
					lines.append("\n").append(rest.substring(1,index));
				}
				// Skips the whole separator, so multi-character separators work.
				rest= rest.substring(index+sep.length(),rest.length());
				index = rest.indexOf(sep);
			}
			
			if(lines.toString().equals(""))
			{
				// The final part loses both its first and last character; a final part shorter
				// than two characters throws.
				lines.append(rest.substring(1,rest.length()-1));
			}
			else
			{
				lines.append("\n").append(rest.substring(1,rest.length()-1));
			}
			
		}
		return lines.toString();
	}
}
