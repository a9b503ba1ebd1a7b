/*
 * Drives the frame through its buttons from the test thread and checks the effects through the
 * shared printer. The tests cover the start text, page counts in the preview, page setup, the
 * settings dialog, and real printing read back from PDF files. click and pages find components and
 * wait for dialogs by polling the Swing event queue.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.io.File;
import java.util.*;
import java.util.List;
import javax.print.attribute.standard.Copies;
import javax.swing.*;
import org.junit.Test;

public class J2Printer14CrossPlatformTestTest extends J2Printer14CrossPlatformTest {
	/**
	 * The search is depth first with each component before its children. The indexes the tests
	 * use, such as the third spinner for top, therefore follow the order in which components were
	 * added.
	 */
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> l = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) l.add(type.cast(k));
			l.addAll(all((Container) k, type));
		}
		return l;
	}

	//a button of the window opens a dialog, returned; one of a dialog closes it
	static JDialog click(Container c, String text) throws Exception {
		// invokeLater keeps a button that opens a modal dialog from blocking the test thread.
		for (AbstractButton b : all(c, AbstractButton.class)) if (b.getText().equals(text)) SwingUtilities.invokeLater(b::doClick);
		while (true) {
			Thread.sleep(99);
			// The empty invokeAndWait waits until the clicks and the events they queued have run.
			SwingUtilities.invokeAndWait(() -> {});
			JDialog d = null;
			for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) d = (JDialog) w;
			// A click on the frame waits until a dialog is showing and returns it. A click
			// anywhere else waits until no dialog is showing and returns null.
			if ((d != null) == (c == frame)) return d;
		}
	}

	static List<JLabel> pages() throws Exception {
		JDialog d = click(frame, "Print Preview");
		// The labels stay in the disposed dialog, and each one is counted as a page.
		d.dispose();
		return all(d, JLabel.class);
	}

	@Test
	public void start() throws Exception {
		main(null);
		assertTrue(all(frame, JTextPane.class).get(0).getText().contains("Printing test"));
	}

	@Test
	public void preview() throws Exception {
		main(null);
		int n = pages().size();
		// Five-inch top and bottom margins leave less height per page, so the same text needs more
		// pages.
		printer.setTopMargin(5);
		printer.setBottomMargin(5);
		assertTrue(n > 0 && pages().size() > n);
	}

	@Test
	public void pageSetup() throws Exception {
		main(null);
		for (String button : new String[] {"Cancel", "OK"}) {
			JDialog d = click(frame, "Page Setup");
			all(d, JRadioButton.class).get(1).doClick();
			click(d, button);
			// Cancel runs first, so the first page must stay no wider than 612 until OK applies
			// the second radio button.
			assertEquals(button == "OK", pages().get(0).getIcon().getIconWidth() > 612);
		}
	}

	@Test
	public void settings() throws Exception {
		main(null);
		int n = pages().size();
		for (String button : new String[] {"Cancel", "OK"}) {
			JDialog d = click(frame, "Settings");
			List<JSpinner> s = all(d, JSpinner.class);
			// Indexes 2, 3 and 4 are the top margin, bottom margin and copies, in the dialog's
			// order of addSpinner calls.
			s.get(2).setValue(5.0);
			s.get(3).setValue(5.0);
			s.get(4).setValue(3);
			click(d, button);
			assertEquals(button == "OK", pages().size() > n);
		}
		assertEquals(new Copies(3), printer.getPrintRequestAttributeSet().get(Copies.class));
	}

	@Test(timeout = 99999)
	public void print() throws Exception {
		main(null);
		File pdfs = new File(System.getenv("HOME"), "PDF");
		pdfs.mkdir();
		for (int i = 0; i < 2; i++) {
			all(frame, JCheckBox.class).get(0).doClick();
			printer.setLeftMargin(2);
			printer.getPrintRequestAttributeSet().add(new Copies(3));
			List<String> before = Arrays.asList(pdfs.list());
			click(click(frame, "Print"), "Print");
			// Printing must leave a left margin of 0.5 and 2 copies, whatever was set just before.
			assertEquals(0.5, printer.getLeftMargin(), 0);
			assertEquals(new Copies(2), printer.getPrintRequestAttributeSet().get(Copies.class));
			String text = "";
			// This polls the folder for a new PDF until its text contains the words, and the
			// timeout bounds the wait. Whitespace is stripped so line breaks in the extracted text
			// don't matter.
			while (!text.contains("Printingtest"))
				for (String f : pdfs.list())
					if (!before.contains(f))
						text = new String(new ProcessBuilder("pdftotext", pdfs + "/" + f, "-").start().getInputStream().readAllBytes()).replaceAll("\\s", "");
		}
	}
}
