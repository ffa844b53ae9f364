package com.briviza.fodm.epic.commons;

import com.briviza.fodm.epic.utils.Msg;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A set of static methods for application generic message
 */
public abstract class CommonMessageDialogFactory {
	/**
	 * Titles are resolved once when the class loads, so a later locale change does not affect
	 * them.
	 */
	private static final String ERROR_TITLE = Msg.message("title.error");//$NON-NLS-1$
	private static final String WARNING_TITLE = Msg.message("title.warning");//$NON-NLS-1$
	private static final String INFO_TITLE = Msg.message("title.information");//$NON-NLS-1$
	private static final String CONFIRM_TITLE = Msg.message("title.confirmation");//$NON-NLS-1$
	private static final String LOW_LEVEL_ERROR_MESSAGE_KEY = "message.error.low.level"; //$NON-NLS-1$
	/** 
	 * Yes response. 
	 */
	public static final int YES_OPTION = JOptionPane.OK_OPTION;
	
	/** 
	 * No response.
	 */
	public static final int NO_OPTION = JOptionPane.NO_OPTION;
	
	/** 
	 * Okay response.
	 */
	public static final int OK_OPTION = JOptionPane.OK_OPTION;

	
	/** Default Icon Image. */
	private static Image defaultIconImage = null;
	
	/** The hidden frame that owns the dialogs opened without a parent, made at the first need. */
	private static JFrame emptyMainParentFrame = null;
	
	/**
	 * Private constructor: the class is used only through its static methods.
	 */
	private CommonMessageDialogFactory(){
		//simplifies use of the class - only static methods, no instance !
	}
	
	/**
     * Return an empty JFrame to use as the parent parameter of
     * <code>showMessageDialog</code>. The goal is to overcome the irritating 
     * missing of parent in message dialog invoke (message dialog remaining in background)
	 *
     * @param component the current component or <code>null</code>
     * @return the empty main parent frame
     *            
     */
	public static final Component getEmptyMainParentFrame(Component component){
		if (component == null) {
			// One invisible JFrame, kept for every later call, becomes the owner so the dialog is not
			// left behind other windows.
			if (emptyMainParentFrame == null) {
				emptyMainParentFrame = new JFrame();
			}
			if (getDefaultIconImage() != null) {
				emptyMainParentFrame.setIconImage(getDefaultIconImage());
			}
			emptyMainParentFrame.setLocationRelativeTo(null);
			return emptyMainParentFrame;			
		}
		
		// Frames are returned unchanged; any other component is replaced by its window ancestor.
		if (! (component instanceof Frame)) {
			// Be sure to have the top child window component !
			Component windowAncestor = SwingUtilities.getWindowAncestor(component);
			if (windowAncestor == null) {
				// An internal frame outside any window hierarchy is resolved through its content
				// pane.
				if (component instanceof AbstractCommonInternalFrame) {
					component = ((AbstractCommonInternalFrame) component).getContentPane();	
					windowAncestor = SwingUtilities.getWindowAncestor(component);
				}
			}			
			// May become null if no window ancestor is found, in which case JOptionPane falls back
			// to its own default frame.
			component = windowAncestor;
		}
		return component;
	}

    /**
     * Brings up an error message dialog window.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param message the <code>Object</code> to display
     */
    public static void showErrorMessage(Component parentComponent, String message) {    	    	
    	if (message == null) {
    		// A null message is shown as an empty dialog rather than failing on the startsWith
    		// check.
    		message = "";//$NON-NLS-1$
    	}
    	// Wrapping in html tags makes the Swing label render the message as HTML, for example line
    	// breaks via br; text already wrapped is left unchanged.
    	if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
    		message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
    	}
        JOptionPane.showMessageDialog(getEmptyMainParentFrame(parentComponent), message, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);        
    }
    
    /**
     * Brings up an error message dialog window for low level errors.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param opsException the Exception
     */
    public static void showErrorMessage(Component parentComponent, Exception opsException) {
    	// A null exception causes a NullPointerException here.
    	String message = Msg.message(LOW_LEVEL_ERROR_MESSAGE_KEY, opsException.getMessage());
    	// If the localized key is missing, Msg returns its missing-resource marker, so the raw
    	// exception message is shown instead.
    	if (message.equals(Msg.missingResource(LOW_LEVEL_ERROR_MESSAGE_KEY))) {
    		message = opsException.getMessage();
    	}
        showErrorMessage(parentComponent, message);        
    }
	
    /**
     * Do exit.
     */
    protected static void exit() {
        // Exits the JVM with status -1, skipping any remaining cleanup by callers.
        System.exit(-1); // return with unhappy close        
    }  
    
    /**
     * Brings up a warning message dialog window.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param message the <code>Object</code> to display
     */
    public static void showWarningMessage(Component parentComponent, String message) {
    	if (message == null) {
    		message = "";//$NON-NLS-1$
    	}    	
    	if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
    		message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
    	}
        JOptionPane.showMessageDialog(getEmptyMainParentFrame(parentComponent), message, WARNING_TITLE, JOptionPane.WARNING_MESSAGE);        
    }
    
    /**
     * Brings up a information message dialog window.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param message the <code>Object</code> to display
     */
    public static void showInfoMessage(Component parentComponent, String message) {
    	if (message == null) {
    		message = "";//$NON-NLS-1$
    	}
    	if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
    		message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
    	}    	
        JOptionPane.showMessageDialog(getEmptyMainParentFrame(parentComponent), message, INFO_TITLE, JOptionPane.INFORMATION_MESSAGE);        
    }
    
    /**
     * Brings up a delete message dialog window.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param message the <code>Object</code> to display
     * @param acronymOfTypeOfNode the title of the dialog
     * @return YES : When you answer yes, NO : When you answer no
     */
    public static int showDeleteMessage(Component parentComponent, String message, String acronymOfTypeOfNode) {
       if (message == null) {
    	   message = "";//$NON-NLS-1$
       }
       if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
    	   message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
       }          
       // Returns JOptionPane's YES_OPTION, NO_OPTION or CLOSED_OPTION (-1) when the dialog is
       // closed without answering.
       return JOptionPane.showConfirmDialog(getEmptyMainParentFrame(parentComponent), message, acronymOfTypeOfNode, JOptionPane.YES_NO_OPTION);
    }
    
    /**
     * Brings up a confirm message dialog window.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param message the <code>Object</code> to display
     * @return YES : When you answer yes, NO : When you answer no
     */
    public static int showConfirmMessage(Component parentComponent, String message) {
    	if (message == null) {
    		message = "";//$NON-NLS-1$
    	}
    	if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
    		message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
    	}      	
        return JOptionPane.showConfirmDialog(getEmptyMainParentFrame(parentComponent), message, CONFIRM_TITLE, JOptionPane.YES_NO_OPTION);        
    }
    
    /**
     * Brings up a confirm message dialog window.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param message the <code>Object</code> to display
     * @param acronymOfTypeOfNode the title of the dialog
     * @return YES : When you answer yes, NO : When you answer no
     */
    public static int showConfirmMessage(Component parentComponent, String message ,String acronymOfTypeOfNode) {
    	if (message == null) {
    		message = "";//$NON-NLS-1$
    	}
    	if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
    		message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
    	}      	
        return JOptionPane.showConfirmDialog(getEmptyMainParentFrame(parentComponent), message, acronymOfTypeOfNode, JOptionPane.YES_NO_OPTION);        
    }
    
    /**
     * Brings up a error confirm message dialog window.
     *
     * @param parentComponent determines the <code>Frame</code> in
     *          which the dialog is displayed; if
     *          <code>null</code>, or if the
     *          <code>parentComponent</code> has no
     *          <code>Frame</code>, a
     *          default <code>Frame</code> is used
     * @param message the <code>Object</code> to display
     * @param acronymOfTypeOfNode the title of the dialog
     * @return YES : When you answer yes, NO : When you answer no
     */
    public static int showErrorConfirmMessage(Component parentComponent, String message, String acronymOfTypeOfNode) {
        if (message == null) {
     	   message = "";//$NON-NLS-1$
        }
        if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
     	   message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
        }          
        // Same as showConfirmMessage but with the error icon.
        return JOptionPane.showConfirmDialog(getEmptyMainParentFrame(parentComponent), message, acronymOfTypeOfNode, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
     }

    
    // *****************************************************************************************
    // Option Dialogs
    
	/**
	 * Brings up an information dialog where the number of choices is determined by the 
	 * <code>options</code> parameter.
	 * 
	 * @param parentComponent determines the <code>Frame</code> in which the dialog is
	 *     		displayed; if <code>null</code> or if the <code>parentComponent</code> 
	 *     		has no <code>Frame</code>, a default <code>Frame</code> is used
	 * @param message the <code>Object</code> to display
	 * @param title the title string for the dialog
	 * @param optionsText an array of objects indicating the possible choices the user can make
	 * @return an integer indicating the option selected by the user
	 */
	public static int showInformationOptionDialog(Component parentComponent, 
			String message, String title, Object[] optionsText) {
		
        if (message == null) {
        	message = "";//$NON-NLS-1$
        }
        if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
	       message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
        }          	    
	    // optionsText must hold at least one entry; its first entry is the default choice, and the
	    // return value is its index, or -1 when closed.
	    return JOptionPane.showOptionDialog(getEmptyMainParentFrame(parentComponent), message,
	                   title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, 
	                   null, optionsText, optionsText[0]);
	    }
	
	/**
	 * Brings up a question dialog where the number of choices is determined by the
	 * <code>options</code> parameter.
	 * 
	 * @param parentComponent determines the <code>Frame</code> in which the dialog is
	 *     		displayed; if <code>null</code> or if the <code>parentComponent</code> 
	 *     		has no <code>Frame</code>, a default <code>Frame</code> is used
	 * @param message the <code>Object</code> to display
	 * @param title the title string for the dialog
	 * @param optionsText an array of objects indicating the possible choices the user can make
	 * @return an integer indicating the option selected by the user
	 */
	public static int showConfirmOptionDialog(Component parentComponent, 
			String message, String title, Object[] optionsText) {
		
        if (message == null) {
        	message = "";//$NON-NLS-1$
        }
        if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
	       message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
        }      
        // optionsText must be non-empty; the first entry is preselected.
        return JOptionPane.showOptionDialog(getEmptyMainParentFrame(parentComponent), message,
	                   title,JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, 
	                   null, optionsText, optionsText[0]);
	    }
    
	/**
	 * Brings up a warning dialog where the number of choices is determined by the
	 * <code>options</code> parameter.
	 * 
	 * @param parentComponent determines the <code>Frame</code> in which the dialog is
	 *     		displayed; if <code>null</code> or if the <code>parentComponent</code> 
	 *     		has no <code>Frame</code>, a default <code>Frame</code> is used
	 * @param message the <code>Object</code> to display
	 * @param title the title string for the dialog
	 * @param optionsText an array of objects indicating the possible choices the user can make
	 * @return an integer indicating the option selected by the user
	 */
	public static int showWarningOptionDialog(Component parentComponent, 
			String message, String title, Object[] optionsText) {
		
        if (message == null) {
        	message = "";//$NON-NLS-1$
        }
        if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
	       message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
        }          	    
        // optionsText must be non-empty; the first entry is preselected.
        return JOptionPane.showOptionDialog(getEmptyMainParentFrame(parentComponent), message,
	                   title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, 
	                   null, optionsText, optionsText[0]);
	    }
    
	/**
	 * Brings up an error dialog where the number of choices is determined by the
	 * <code>options</code> parameter.
	 * 
	 * @param parentComponent determines the <code>Frame</code> in which the dialog is
	 *     		displayed; if <code>null</code> or if the <code>parentComponent</code> 
	 *     		has no <code>Frame</code>, a default <code>Frame</code> is used
	 * @param message the <code>Object</code> to display
	 * @param title the title string for the dialog
	 * @param optionsText an array of objects indicating the possible choices the user can make
	 * @return an int indicating the option selected by the user
	 */
	public static int showErrorOptionDialog(Component parentComponent, 
			String message, String title, Object[] optionsText) {
		
        if (message == null) {
        	message = "";//$NON-NLS-1$
        }
        if (!message.startsWith("<html>") || !message.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
	       message = "<html>"+message+"</html>"; //$NON-NLS-1$ //$NON-NLS-2$
        }     
        // optionsText must be non-empty; the first entry is preselected.
        return JOptionPane.showOptionDialog(getEmptyMainParentFrame(parentComponent), message,
	                   title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, 
	                   null, optionsText, optionsText[0]);
	    }
    
    // *****************************************************************************************
	
	/**
	 * Return the defaultIconImage used by the dialog.<br>
	 * @return the defaultIconImage
	 * 
	 */
	public static final Image getDefaultIconImage() {
		return defaultIconImage;
	}
    
	/**
	 * Set the defaultIconImage.<br>
	 * @param defaultIconImage the defaultIconImage to set
	 * 
	 */
	public static final void setDefaultIconImage(Image defaultIconImage) {
		// Shared by all dialogs; only the frames created for a null parent use it.
		CommonMessageDialogFactory.defaultIconImage = defaultIconImage;
	}
    
}
