package com.briviza.fodm.epic.commons;

import com.briviza.fodm.epic.utils.Msg;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.DefaultFormatter;

/**
 * Base modal dialog with a message header (north), a subclass-filled form (center) and left/right
 * buttons (south). Components are built lazily by getters, and the constructor's initialize()
 * calls getPanelGlobal(), so overridable getters run before subclass fields are initialized.
 */
public abstract class CommonAbstractInputDialog extends JDialog implements ActionListener, FocusListener, KeyListener {

	private static final long serialVersionUID = 479229687241137074L;
	private static final Color COLOR_FOREGROUND = Color.black;
	private static final Color COLOR_ERROR = Color.red;
	private static final Color COLOR_BACK = Color.WHITE;
	private static final int MARGIN_TOP = 5;
	private static final int MARGIN_BOTTOM = 5;
	private static final int MARGIN_LEFT = 14;
	private static final int MARGIN_RIGHT = 14;
	private static final int DEFAULT_XSIZE = 330;
	private static final int DEFAULT_YSIZE = 270;

	private static final String OK_ACTION = "label.ok";
	private static final String CANCEL_ACTION = "label.cancel";

	/**
	 * Resolved once when the class loads. It is reused as the button name, the Action NAME, the
	 * root pane action-map key and the command string sent to actionPerformed.
	 */
	protected static final String OK_BUTTON_LABEL = Msg.message(OK_ACTION);
	protected final String ERROR_MSG_LABEL = "errorMsgLabel";
	protected static final String CANCEL_BUTTON_LABEL = Msg.message(CANCEL_ACTION);
	
	protected static final String LENGTHS_BUNDLE_NAME = "lengths";
	/**
	 * Looked up once per instance at construction. A missing "lengths" bundle throws
	 * MissingResourceException here and the dialog cannot be created.
	 */
	private ResourceBundle lengthsBundle = ResourceBundle.getBundle(LENGTHS_BUNDLE_NAME);

	// THE APPLICATIVE PART OF THE PANEL
	private JPanel panelGlobal = null;
	private JPanel panelNorth = null;
	private JPanel panelCenter = null;
	private JPanel panelSouth = null;

	private JButton buttonRight = null;
	private AbstractAction actionRight = null;

	private JButton buttonLeft = null;
	private AbstractAction actionLeft = null;

	private JPanel panelMessages = null;
	private JLabel labelSubTitle = null;
	private JLabel labelMessage = null;

	// Init parameters.
	private String subTitle = "";
	private String infoMessage = "";
	private String warningMessage = "";
	private String errorMessage = "";

	// Constraints.
	public static final Insets INSETS_LEFT = new Insets(2, 0, 2, 0);
	public static final Insets INSETS_RIGHT = new Insets(2, 2, 2, 0);
	/**
	 * The left constraint has weightx 0 and the right one weightx 1.0, so the right column takes
	 * all extra width. Both are mutated row by row and shared by every add call.
	 */
	private GridBagConstraints gridBagConstraintsLeft = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, INSETS_LEFT, 0, 0);
	private GridBagConstraints gridBagConstraintsRight = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1,
			1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, INSETS_RIGHT, 0, 0);

	private boolean isModified = false;
	private Font normalFont = new Font("Arial", Font.PLAIN, 12);
	private Font boldFont = new Font("Arial", Font.BOLD, 12);

	private Border normalBorder;

	/**
	 * Default Constructor - no owner.
	 */
	public CommonAbstractInputDialog() {
		this((Frame) null);
	}

	public CommonAbstractInputDialog(Frame owner) {
		// The owner may be null, because the factory supplies the frame actually used as parent.
		// The value true makes the dialog modal, so setVisible(true) blocks until dispose.
		super((Frame) CommonMessageDialogFactory.getEmptyMainParentFrame(owner), true);
		initialize();
		this.setLocationRelativeTo(getParent());
	}

	private void initialize() {
		this.setSize(DEFAULT_XSIZE, DEFAULT_YSIZE);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setContentPane(getPanelGlobal());

		// Clear the up-cycle traversal keys, disable focus traversal keys and
		// listen to key events.
		HashSet<AWTKeyStroke> keySet = new HashSet<AWTKeyStroke>();
		this.setFocusTraversalKeys(KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS, keySet);
		this.setFocusTraversalKeysEnabled(false);
		this.addKeyListener(this);
	}

	/**
	 * This method initializes panelGlobal.
	 * 
	 * @return JPanel
	 */
	public final JPanel getPanelGlobal() {
		if (panelGlobal == null) {
			panelGlobal = new JPanel();
			panelGlobal.setLayout(new BorderLayout());
			panelGlobal.add(getPanelNorth(), BorderLayout.NORTH);
			// Subclasses may return null from createPanelCenter to have no center area.
			if (getPanelCenter() != null) {
				panelGlobal.add(getPanelCenter(), BorderLayout.CENTER);
			}
			panelGlobal.add(getPanelSouth(), BorderLayout.SOUTH);
		}
		return panelGlobal;
	}

	/**
	 * This method initializes panelNorth.
	 * 
	 * @return JPanel
	 */
	public JPanel getPanelNorth() {
		if (panelNorth == null) {
			panelNorth = new JPanel();
			panelNorth.setLayout(new BorderLayout());
			panelNorth.setBackground(COLOR_BACK);
			panelNorth.add(getTextPaneNorth(), BorderLayout.CENTER);
			if (getIconLabel() != null) {
				panelNorth.add(getIconLabel(), BorderLayout.EAST);
			}
		}
		return panelNorth;
	}

	protected JLabel getIconLabel() {
		return null;
	}

	/**
	 * This method initializes panelCenter.
	 * 
	 * @return JPanel
	 */
	public JPanel getPanelCenter() {
		if (panelCenter == null) {
			panelCenter = createPanelCenter();
		}
		return panelCenter;
	}

	/**
	 * Create the center panel.
	 * 
	 * @return a JPanel.
	 */
	protected JPanel createPanelCenter() {
		JPanel newPanelCenter = new JPanel();
		Border outsideBorder = createCenterPanelOutsideBorder();
		Border insideBorder = createCenterPanelInsideBorder();
		newPanelCenter.setBorder(BorderFactory.createCompoundBorder(outsideBorder, insideBorder));
		GridBagLayout gridBagLayout = new GridBagLayout();
		newPanelCenter.setLayout(gridBagLayout);
		return newPanelCenter;
	}

	/**
	 * Add a row with two components to the center panel.
	 * 
	 * @param label
	 * @param rightComponent
	 */
	protected final void addToCenterPanel(JLabel label, JComponent rightComponent, int padxForSecondField) {
		// The ipadx override applies to this row only. The old value is restored so that later
		// rows keep the previous padding.
		int oldPadx = gridBagConstraintsRight.ipadx;
		gridBagConstraintsRight.ipadx = padxForSecondField;
		addToCenterPanel(label, rightComponent);
		gridBagConstraintsRight.ipadx = oldPadx;
	}

	/**
	 * Add a row with two components to the center panel.
	 * 
	 * @param label
	 * @param rightComponent
	 */
	protected final void addToCenterPanel(JLabel label, JComponent rightComponent, int ipady, int padxForSecondField) {
		// Sets ipady, then delegates to the ipadx overload, which also restores its own value.
		// Both values are back to their previous state afterwards.
		int oldPady = gridBagConstraintsRight.ipady;
		gridBagConstraintsRight.ipady = ipady;
		addToCenterPanel(label, rightComponent, padxForSecondField);
		gridBagConstraintsRight.ipady = oldPady;
	}

	/**
	 * Add a row with two components to the center panel.
	 * 
	 * @param label
	 * @param rightComponent
	 */
	protected final void addToCenterPanel(JLabel label, JComponent rightComponent) {
		// panelCenter must already exist, as it does once getPanelGlobal has run. Otherwise this
		// throws NullPointerException.
		panelCenter.add(label, gridBagConstraintsLeft);
		panelCenter.add(rightComponent, gridBagConstraintsRight);
		// Pressing Enter in a text field clicks the left (OK) button, as if it were the default
		// button.
		if (rightComponent != null && rightComponent instanceof JTextField) {
			JTextField tf = (JTextField) rightComponent;
			tf.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getButtonLeft().doClick();
				}
			});
		}
		// Moves both columns to the next row. The right gridx is RELATIVE, so it lands after the
		// label on the same row.
		gridBagConstraintsLeft.gridy++;
		gridBagConstraintsRight.gridy = gridBagConstraintsLeft.gridy;
	}

	/**
	 * Clear the center panel.
	 */
	protected void clearCenterPanel() {
		// Rows restart at 0, otherwise newly added rows would follow the removed ones.
		panelCenter.removeAll();
		gridBagConstraintsLeft.gridy = 0;
		gridBagConstraintsRight.gridy = 0;
	}

	/**
	 * Add a row with a single label to the center panel.
	 * 
	 * @param label
	 */
	protected final void addMessageToCenterPanel(JLabel label, int padxForSecondField) {
		// The ipadx change has no effect on a label-only row, because only the left constraint is
		// used. It is still restored.
		int oldPadx = gridBagConstraintsRight.ipadx;
		gridBagConstraintsRight.ipadx = padxForSecondField;
		addMessageToCenterPanel(label);
		gridBagConstraintsRight.ipadx = oldPadx;
	}

	/**
	 * Add a row with a single label to the center panel.
	 * 
	 * @param label
	 */
	protected final void addMessageToCenterPanel(JLabel label) {
		// Only the left column is filled, and its weightx 0 keeps this label from growing. The
		// next row index advances for both columns.
		panelCenter.add(label, gridBagConstraintsLeft);
		gridBagConstraintsLeft.gridy++;
		gridBagConstraintsRight.gridy = gridBagConstraintsLeft.gridy;
	}

	/**
	 * This method initializes panelSouth.
	 * 
	 * @return JPanel.
	 */
	public JPanel getPanelSouth() {
		if (panelSouth == null) {
			panelSouth = new JPanel();
			FlowLayout flowLayout = new FlowLayout();
			panelSouth.setLayout(flowLayout);
			flowLayout.setAlignment(FlowLayout.RIGHT);
			// Overriding getButtonLeft or getButtonRight to return null hides that button.
			if (getButtonLeft() != null) {
				panelSouth.add(getButtonLeft(), null);
			}
			if (getButtonRight() != null) {
				panelSouth.add(getButtonRight(), null);
			}
		}
		return panelSouth;
	}

	/**
	 * This method initializes textPaneNorth.
	 * 
	 * @return JPanel
	 */
	public final JPanel getTextPaneNorth() {
		if (panelMessages == null) {
			Border borderForMargin = BorderFactory.createEmptyBorder(2, 4, 2, 2);
			panelMessages = new JPanel();
			BorderLayout layout = new BorderLayout();
			layout.setVgap(1);
			panelMessages.setLayout(layout);
			panelMessages.setBackground(COLOR_BACK);
			panelMessages.setBorder(borderForMargin);
			labelSubTitle = createBoldLabel();
			labelSubTitle.setOpaque(false);
			// Both labels start hidden, and refreshHeader shows one only when its text is
			// non-empty.
			labelSubTitle.setVisible(false);
			panelMessages.add(labelSubTitle, BorderLayout.NORTH);
			labelMessage = createNormalLabel();
			labelMessage.setOpaque(false);
			labelMessage.setVisible(false);
			// Fixed component name, so the error label can be located by name.
			labelMessage.setName(ERROR_MSG_LABEL);
			panelMessages.add(labelMessage, BorderLayout.SOUTH);
		}
		return panelMessages;
	}

	/**
	 * This method initializes buttonLeft.
	 * 
	 * @return Jbutton
	 */
	protected JButton getButtonLeft() {
		if (buttonLeft == null) {
			buttonLeft = new JButton(getActionLeft());
			buttonLeft.addFocusListener(this);
			buttonLeft.setName(OK_BUTTON_LABEL);
			// Enter on the root pane triggers this button unless the focused component consumes
			// it.
			this.getRootPane().setDefaultButton(buttonLeft);
		}
		return buttonLeft;
	}

	protected AbstractAction getActionLeft() {
		if (actionLeft == null) {
			actionLeft = new AbstractAction() {
				private static final long serialVersionUID = -2021102100178483810L;

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Re-issues the event with the Action NAME as its command, so subclasses can
					// tell OK from Cancel by comparing the command with OK_BUTTON_LABEL.
					ActionEvent translateEvent = new ActionEvent(e.getSource(), e.getID(),
							(String) actionLeft.getValue(Action.NAME), e.getWhen(), e.getModifiers());
					CommonAbstractInputDialog.this.actionPerformed(translateEvent);

				}
			};
			actionLeft.putValue(Action.NAME, OK_BUTTON_LABEL);
			// The mnemonic comes from the same message key as the label.
			actionLeft.putValue(Action.MNEMONIC_KEY, Msg.mnemonic(OK_ACTION));

			KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
			actionLeft.putValue(Action.ACCELERATOR_KEY, enterKey);
			// Binds Enter anywhere in the dialog to actionLeft, even when a focused child has no
			// binding for Enter.
			InputMap iMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			iMap.put(enterKey, OK_BUTTON_LABEL);
			getRootPane().getActionMap().put(OK_BUTTON_LABEL, actionLeft);
		}
		return actionLeft;
	}

	/**
	 * This method initializes buttonRight.
	 * 
	 * @return the button in the typical "CANCEL" role.
	 */
	protected JButton getButtonRight() {
		if (buttonRight == null) {
			buttonRight = new JButton(getActionRight());
			buttonRight.addFocusListener(this);
			buttonRight.setName(CANCEL_BUTTON_LABEL);
		}
		return buttonRight;
	}

	protected AbstractAction getActionRight() {
		if (actionRight == null) {
			actionRight = new AbstractAction() {
				private static final long serialVersionUID = -9214342464818756467L;

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The command becomes CANCEL_BUTTON_LABEL, so a single actionPerformed can
					// tell the two buttons apart.
					ActionEvent translateEvent = new ActionEvent(e.getSource(), e.getID(),
							(String) actionRight.getValue(Action.NAME), e.getWhen(), e.getModifiers());
					CommonAbstractInputDialog.this.actionPerformed(translateEvent);

				}
			};
			actionRight.putValue(Action.NAME, CANCEL_BUTTON_LABEL);
			actionRight.putValue(Action.MNEMONIC_KEY, Msg.mnemonic(CANCEL_ACTION));

			// Escape anywhere in the dialog triggers the right (cancel) action.
			KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
			actionRight.putValue(Action.ACCELERATOR_KEY, escapeKey);
			InputMap iMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			iMap.put(escapeKey, CANCEL_BUTTON_LABEL);
			getRootPane().getActionMap().put(CANCEL_BUTTON_LABEL, actionRight);
		}
		return actionRight;
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// If the focus loss is permanent, reset the error message.
		if (!e.isTemporary()) {
			resetError();
		}
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// Close the dialog box.
		this.dispose();
	}

	/**
	 * Gets the gridBagConstraintsLeft.
	 * 
	 * @return the gridBagConstraintsLeft.
	 */
	public final GridBagConstraints getGridBagConstraintsLeft() {
		return gridBagConstraintsLeft;
	}

	/**
	 * Gets the gridBagConstraintsRight.
	 * 
	 * @return the gridBagConstraintsRight.
	 */
	public final GridBagConstraints getGridBagConstraintsRight() {
		return gridBagConstraintsRight;
	}

	public final JTextField createNotEditableTextField() {
		JTextField textField = createEditableTextField();
		// Removing the border makes a read-only field look like plain text.
		textField.setBorder(null);
		textField.setEditable(false);
		return textField;
	}

	public final JTextField createEditableTextField() {
		// Created with true, which is the same flag that createEditableTextField(int) passes.
		JTextField textField = new OpsTextField(true);
		textField.setFont(getNormalFont());
		return textField;
	}

	public final JTextField createEditableTextField(int maxCharacters) {
		JTextField textField = new OpsTextField(maxCharacters, true);
		textField.setFont(getNormalFont());
		return textField;
	}

	public final JFormattedTextField createEditableFormattedTextField() {
		JFormattedTextField formattedTextField = new OpsFormattedTextField(true) {

			private static final long serialVersionUID = 3717922260388503900L;

			// Drops the "reset-field-edit" action, so that Escape is not consumed by the field and
			// still reaches the dialog's cancel binding.
			@Override
			public Action[] getActions() {
				Action[] actions = super.getActions();
				if (actions != null) {
					ArrayList<Action> newActions = new ArrayList<Action>(actions.length);
					for (int i = 0; i < actions.length; i++) {
						Action action = actions[i];
						if (!"reset-field-edit".equals(action.getValue(Action.NAME))) {
							newActions.add(action);
						}
					}
					return newActions.toArray(new Action[newActions.size()]);
				}
				return null;
			}
		};
		formattedTextField.setFont(getNormalFont());
		formattedTextField.setBorder(getNormalBorder());
		return formattedTextField;
	}

	public final JFormattedTextField createEditableFormattedTextFieldForDecimal(int maxIntegerDigits) {
		// Allows up to maxIntegerDigits integer digits and exactly three fraction digits. For
		// example, with 2 it shows 12.500, and 123.4 cannot be entered.
		DecimalFormat format = new DecimalFormat("0.000");
		format.setMaximumIntegerDigits(maxIntegerDigits);
		JFormattedTextField formattedTextField = new OpsFormattedTextField(true, format) {
			private static final long serialVersionUID = 1271568930405039880L;

			@Override
			public Action[] getActions() {
				Action[] actions = super.getActions();
				if (actions != null) {
					ArrayList<Action> newActions = new ArrayList<Action>(actions.length);
					for (int i = 0; i < actions.length; i++) {
						Action action = actions[i];
						if (!"reset-field-edit".equals(action.getValue(Action.NAME))) {
							newActions.add(action);
						}
					}
					return newActions.toArray(new Action[newActions.size()]);
				}
				return null;
			}
		};
		((DefaultFormatter) formattedTextField.getFormatter()).setAllowsInvalid(false);
		formattedTextField.setFont(getNormalFont());
		formattedTextField.setBorder(getNormalBorder());
		return formattedTextField;
	}

	public final JLabel createNormalLabel() {
		JLabel label = new JLabel();
		label.setFont(getNormalFont());
		return label;
	}

	public final JLabel createBoldLabel() {
		JLabel label = new JLabel();
		label.setFont(getBoldFont());
		return label;
	}

	/**
	 * Return the InsideBorder for the center panel. One can override this method to create his own margin.
	 * 
	 * @return the Border that will be used to define the margin inside of the border of the center panel.
	 */
	public Border createCenterPanelInsideBorder() {
		return BorderFactory.createEmptyBorder(MARGIN_TOP, MARGIN_LEFT, MARGIN_BOTTOM, MARGIN_RIGHT);
	}

	/**
	 * Return the OutsideBorder for the center panel. One can override this method to create his own border.
	 * 
	 * @return the Border that will be drawn around the center panel.
	 */
	public Border createCenterPanelOutsideBorder() {
		return BorderFactory.createMatteBorder(1, 0, 1, 0, COLOR_FOREGROUND);
	}

	/**
	 * Set an informative message More conflicting messages can coexists.
	 * 
	 * @param message
	 *            information message
	 */
	public final void setInformation(String message) {
		// null is treated as "", which clears the message.
		if (message == null) {
			message = "";
		}
		// Wrapping the text in <html> lets a JLabel wrap lines and render markup. Text that is
		// already wrapped, or empty, is kept as is.
		if (message.length() == 0 || message.startsWith("<html>") && message.endsWith("</html>")) {
			infoMessage = message;
		} else {
			infoMessage = new StringBuilder("<html>").append(message).append("</html>").toString();
		}
		refreshHeader();
	}

	/**
	 * Set a warning message More conflicting messages can coexists.
	 * 
	 * @param message
	 *            warning message
	 */
	public final void setWarning(String message) {
		if (message == null) {
			message = "";
		}
		if (message.length() == 0 || message.startsWith("<html>") && message.endsWith("</html>")) {
			warningMessage = message;
		} else {
			warningMessage = new StringBuilder("<html>").append(message).append("</html>").toString();
		}
		refreshHeader();
	}

	/**
	 * Set a error message<br>
	 * More conflicting messages can coexists -> info/warnings/errors.
	 * 
	 * @param message
	 *            error message
	 */
	public final void setError(String message) {
		if (message == null) {
			message = "";
		}
		if (message.length() == 0 || message.startsWith("<html>") && message.endsWith("</html>")) {
			errorMessage = message;
		} else {
			errorMessage = new StringBuilder("<html>").append(message).append("</html>").toString();
		}
		refreshHeader();
	}

	public void resetError() {
		errorMessage = "";
		refreshHeader();
	}

	public final void resetWarning() {
		warningMessage = "";
		refreshHeader();
	}

	public void setSubTitle(String subTitle) {
		if (subTitle == null) {
			subTitle = "";
		}
		if (subTitle.length() == 0 || subTitle.startsWith("<html>") && subTitle.endsWith("</html>")) {
			this.subTitle = subTitle;
		} else {
			this.subTitle = new StringBuilder("<html>").append(subTitle).append("</html>").toString();
		}
		refreshHeader();
	}

	/**
	 * Only one message is shown, in priority order error, warning, info. A lower message stays
	 * stored and reappears when the higher one is reset. Before getTextPaneNorth has run, the
	 * labels are null.
	 */
	public void refreshHeader() {
		if (!subTitle.equals("")) {
			// the subtitle is displayed in the selected panel
			labelSubTitle.setText(subTitle);
			labelSubTitle.setToolTipText(subTitle);
			labelSubTitle.setVisible(true);
		} else {
			// if the subtitle is empty,do not take place in panel
			labelSubTitle.setVisible(false);
		}
		if (!errorMessage.equals("")) {
			// The icon is scaled to the font size, so a 12pt font gives a 12x12 icon.
			int size = labelMessage.getFont().getSize();
			ImageIcon sizedIcon = FactoryImages.getSizedIcon(FactoryImages.getDefaultErrorIcon(), size, size);
			labelMessage.setIcon(sizedIcon);
			labelMessage.setVerticalTextPosition(SwingConstants.TOP);
			labelMessage.setHorizontalTextPosition(SwingConstants.RIGHT);
			labelMessage.setForeground(COLOR_ERROR);
			labelMessage.setText(errorMessage);
			labelMessage.setToolTipText(errorMessage);
			labelMessage.setVisible(true);
		} else {
			if (!warningMessage.equals("")) {
				int size = labelMessage.getFont().getSize();
				ImageIcon sizedIcon = FactoryImages.getSizedIcon(FactoryImages.getDefaultWarningIcon(), size, size);
				labelMessage.setIcon(sizedIcon);
				labelMessage.setVerticalTextPosition(SwingConstants.TOP);
				labelMessage.setHorizontalTextPosition(SwingConstants.RIGHT);
				labelMessage.setForeground(COLOR_FOREGROUND);
				labelMessage.setText(warningMessage);
				labelMessage.setToolTipText(warningMessage);
				labelMessage.setVisible(true);
			} else {
				if (!infoMessage.equals("")) {
					labelMessage.setIcon(null);
					labelMessage.setVerticalTextPosition(SwingConstants.TOP);
					labelMessage.setHorizontalTextPosition(SwingConstants.RIGHT);
					labelMessage.setForeground(COLOR_FOREGROUND);
					labelMessage.setText(infoMessage);
					labelMessage.setToolTipText(infoMessage);
					labelMessage.setVisible(true);
				} else {
					labelMessage.setVisible(false);
				}
			}
		}
		// Forces the header to re-layout after a label's visibility or text changes.
		getTextPaneNorth().updateUI();
	}

	public final void setCoolSize() {
		setCoolSize(null, null);
	}

	/**
	 * Sets the size of the main frame. Calculates the size of the window by calling the method pack.
	 * 
	 * @param minDim
	 *            is the min size defined by Width and Height
	 * @param maxDim
	 *            is the max size defined by Width and Height
	 */
	public final void setCoolSize(Dimension minDim, Dimension maxDim) {
		// calculation of the default size of the window
		pack();
		// new dimension of the window to be calculated
		Dimension newDimension = new Dimension(getWidth(), getPreferredSize().height);
		// if defined, taking into account of the minimal size referenced in
		// parameter
		if (minDim != null) {
			// -1 means no bound on that axis. The minimum is applied before the maximum, so the
			// maximum wins when they conflict.
			if (minDim.width != -1 && minDim.width > newDimension.width) {
				newDimension.width = minDim.width;
			}
			if (minDim.height != -1 && minDim.height > newDimension.height) {
				newDimension.height = minDim.height;
			}
		}
		// if defined, taking into account of the maximal size referenced in
		// parameter
		if (maxDim != null) {
			if (maxDim.width != -1 && maxDim.width < newDimension.width) {
				newDimension.width = maxDim.width;
			}
			if (maxDim.height != -1 && maxDim.height < newDimension.height) {
				newDimension.height = maxDim.height;
			}
		}
		// modification of the dimension of the window
		setSize(newDimension);
	}

	/**
	 * Get the maximum length of input taken by a text field or an formatted text field.<br>
	 * First the length is taken in the resource file. If not found, -1 is returned.
	 * 
	 * @param stringKey
	 *            is the key of the length.
	 * @return the length of input for a text field, -1 if not found.
	 */
	protected final int getFieldLength(String stringKey) {
		try {
			String str = this.lengthsBundle.getString(stringKey);
			// A value that is not a number throws NumberFormatException, which is not caught,
			// unlike a missing key, which returns -1.
			return Integer.parseInt(str);
		} catch (MissingResourceException e) {
			return -1;
		}
	}

	/**
	 * @return the isModified
	 */
	public boolean isModified() {
		return isModified;
	}

	/**
	 * @param isModified
	 *            the isModified to set
	 */
	public void setModified(boolean isModified) {
		this.isModified = isModified;
	}

	public Font getBoldFont() {
		return boldFont;
	}

	public void setBoldFont(Font boldFont) {
		this.boldFont = boldFont;
	}

	public Font getNormalFont() {
		return normalFont;
	}
	
	public Border getNormalBorder() {
		if (normalBorder == null) {
			// The border is taken from a fresh default JTextField, so formatted fields match the
			// look and feel of plain text fields.
			normalBorder = (new JTextField()).getBorder();
		}
		return normalBorder;
	}

	public void setNormalFont(Font normalFont) {
		this.normalFont = normalFont;
	}

	@Override
	public void keyPressed(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

}
