/*
 * Base class for the plug-in tests. A one-time setup copies the test document, points the
 * epic.document property at the copy, tees System.out into a shared buffer and starts the server
 * on the sample data; each test then begins with an empty buffer and cleared local codes. answer
 * hands steps to a single background thread that finds the showing window and runs each step on
 * the event thread, and click, selectRow, type, escape, node and shows build those steps.
 */
package com.briviza.fodm.epic;

import static org.junit.Assert.fail;

import com.briviza.fodm.epic.commons.IBeanUI;
import com.briviza.fodm.epic.utils.ACLUtil;

import fodmserver.FodmServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.w3c.dom.Element;

/**
 * Plays the editor for the tests: the stand-in FODM server on the sample data (port of the test
 * rmi.properties), a copy of test-doc.xml as the editor's document, what is printed kept, and a
 * user who answers the dialogs from another thread.
 */
public abstract class PlugInFixture {

	/**
	 * Guarded by its own lock because printing may happen on any thread while a test reads it.
	 */
	private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
	/**
	 * One thread, so answers run in submit order and a later answer waits for the earlier one to
	 * finish.
	 */
	private static final ExecutorService USER = Executors.newSingleThreadExecutor();
	private static boolean started;

	/** One thing the user does in a window. */
	public interface Step {
		void run(Window window) throws Exception;
	}

	@BeforeClass
	public static synchronized void startEditorAndServer() throws Exception {
		if (!started) {
			File document = new File("target/test-doc.xml");
			// Each run starts from a fresh copy, so edits of earlier runs do not carry over.
			Files.copy(new File("src/test/resources/test-doc.xml").toPath(), document.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.setProperty("epic.document", document.getPath());
			final PrintStream out = System.out;
			// Each byte goes both to the original console and to PRINTED.
			System.setOut(new PrintStream(new java.io.OutputStream() {
				@Override
				public void write(int b) {
					out.write(b);
					synchronized (PRINTED) {
						PRINTED.write(b);
					}
				}
			}, true));
			FodmServer.start(new File("stubs/fodmserver/sample-data.xml"));
			started = true;
		}
	}

	@Before
	public void forgetPrintedAndLocalCodes() {
		EpicPlugIn.clearLocalCodes();
		synchronized (PRINTED) {
			PRINTED.reset();
		}
	}

	protected static String printed() {
		synchronized (PRINTED) {
			return PRINTED.toString();
		}
	}

	protected static Element element(String oid) {
		return ACLUtil.getCurrentElement(oid);
	}

	/** The user answers the next showing window of that type with these steps. */
	protected static Future<Window> answer(final Class<? extends Window> type, final Step... steps) {
		return USER.submit(() -> {
			Window window = null;
			// Polls every 100 ms, 300 times, so a dialog has about 30 seconds to show; with
			// several matches the last in getWindows order is kept.
			for (int i = 0; window == null && i < 300; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (type.isInstance(w) && w.isShowing()) {
						window = w;
					}
				}
			}
			if (window == null) {
				fail("no " + type.getSimpleName() + " showed");
			}
			for (Step step : steps) {
				final Window w = window;
				try {
					// Each step runs on the event thread and is waited for, so steps stay in
					// order.
					SwingUtilities.invokeAndWait(() -> {
						try {
							step.run(w);
						} catch (Exception e) {
							// A step may throw checked exceptions, which a Runnable cannot, so
							// they are wrapped.
							throw new IllegalStateException(e);
						}
					});
				} catch (Exception e) {
					// the call waiting on the dialog returns, and the test sees the failure
					SwingUtilities.invokeAndWait(w::dispose);
					// Rethrown so that Future.get in the test reports the step's failure.
					throw e;
				}
			}
			return window;
		});
	}

	private static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			// Only showing components are kept and the search goes depth first, so get(0) in the
			// steps picks the first showing one in that order.
			if (type.isInstance(c) && c.isShowing()) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	protected static Step click(final String text) {
		return w -> {
			for (AbstractButton button : find(w, AbstractButton.class)) {
				// The text must match exactly, and the first such button is clicked.
				if (text.equals(button.getText())) {
					button.doClick();
					return;
				}
			}
			fail("no button " + text);
		};
	}

	protected static Step selectRow(final int row) {
		return w -> find(w, JTable.class).get(0).setRowSelectionInterval(row, row);
	}

	protected static Step type(final String text) {
		return w -> find(w, JTextField.class).get(0).setText(text);
	}

	/** Escape, bound as the dialog binds it. */
	protected static Step escape() {
		return w -> {
			JRootPane rootPane = ((RootPaneContainer) w).getRootPane();
			KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
			// Finds the action bound to Escape in the root pane's maps and fires it, as a key
			// press would.
			Action action = rootPane.getActionMap().get(rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(escape));
			SwingUtilities.notifyAction(action, escape, new KeyEvent(rootPane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED), rootPane, 0);
		};
	}

	/** Selects the tree node whose label holds the text, and opens it when asked. */
	protected static Step node(final String label, final boolean open) {
		return w -> {
			JTree tree = find(w, JTree.class).get(0);
			for (int row = 0; row < tree.getRowCount(); row++) {
				// Only visible rows are searched, so a node under a closed parent is not found.
				Object bean = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
				if (bean instanceof IBeanUI && ((IBeanUI) bean).getShortLabel().contains(label)) {
					tree.setSelectionRow(row);
					if (open) {
						tree.expandRow(row);
					}
					return;
				}
			}
			fail("no node " + label);
		};
	}

	/** Fails unless the window shows the message. */
	protected static Step shows(final String message) {
		return w -> {
			for (JLabel label : find(w, JLabel.class)) {
				// Any showing label whose text contains the message passes.
				if (label.getText() != null && label.getText().contains(message)) {
					return;
				}
			}
			fail("no message " + message);
		};
	}
}
