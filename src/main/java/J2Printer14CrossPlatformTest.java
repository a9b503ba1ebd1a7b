import com.wildcrest.j2printerworks.J2Printer14;
import com.wildcrest.j2printerworks.J2TextPrinter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

class J2Printer14CrossPlatformTest {
	static J2Printer14 printer;
	static JFrame frame;

	public static void main(String args[]) {
		//load test document (HTML licensing file) into the StringBuffer
		StringBuffer html = new StringBuffer();
		try {
			BufferedReader r = new BufferedReader(new FileReader(
					"J2PrinterWorksFreeTrialLicense.html"));
			String s;
			// readLine strips line endings, so each is put back as '\n'. If reading fails, the
			// pane shows whatever was read before the failure, possibly nothing.
			while ((s = r.readLine()) != null) {
				html.append(s);
				html.append('\n');
			}
			r.close();
		} catch (IOException ie) {} //ignore exception

		String htmlString = html.toString();

		//create new JTextPane and set the document to the licensing HTML
		final JTextPane textPane = new JTextPane();
		// The content type has to be set before setText, or the markup is shown as plain text
		// instead of being rendered as HTML.
		textPane.setContentType("text/html");
		textPane.setText(htmlString);

		//create a printer object that prints the text pane
		printer = new J2Printer14();
		printer.setSeparatePrintThread(false);
		J2TextPrinter tp = new J2TextPrinter(textPane);
		printer.setPageable(tp);

		//set printer attributes
		setPrinterAttributes();

		//create a frame
		frame = new JFrame("J2Printer14 test");
		//parent frame for the printer dialogs
		printer.setParentFrame(frame);
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(new JScrollPane(textPane), BorderLayout.CENTER);

		//create a panel to hold the buttons to launch different dialogs
		JPanel buttonPanel = new JPanel();

		JButton settingsButton = new JButton("Settings");
		JButton previewButton = new JButton("Print Preview");
		JButton pageSetupButton = new JButton("Page Setup");
		JButton printButton = new JButton("Print");

		buttonPanel.add(settingsButton);
		buttonPanel.add(previewButton);
		buttonPanel.add(pageSetupButton);
		buttonPanel.add(printButton);

		printButton.grabFocus();

		frame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		//allow user to choose dialog type
		//cross-platform or native?
		final JCheckBox boxCrossPlatformDialogs = new JCheckBox(
				"Use cross-platform dialogs", true);

		JPanel checkBoxPanel = new JPanel();
		checkBoxPanel.add(boxCrossPlatformDialogs);
		frame.getContentPane().add(checkBoxPanel, BorderLayout.NORTH);
		boxCrossPlatformDialogs.setFocusPainted(false);

		//set the frame location and show it
		frame.setBounds(25, 25, 650, 450);
		frame.setVisible(true);

		//allow user to switch back and forth between native and cross-platform dialogs
		boxCrossPlatformDialogs.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				//use cross-platform dialogs while the box is checked
				printer.setCrossPlatformDialogs(((JCheckBox) ie.getSource()).isSelected());
			}
		});

		//action listener for the settings button
		settingsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Each click builds a new settings dialog on the same shared printer.
				J2PrinterSettingsDialog dlg = new J2PrinterSettingsDialog(frame, printer);
				dlg.setVisible(true);
			}
		});

		//action listener for the print preview button
		previewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				printer.showPrintPreviewDialog(frame);
			}
		});

		//action listener for the page setup button
		pageSetupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				printer.showPageSetupDialog();
			}
		});

		//action listener for the print button
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Afterwards the margins go back to 1/2" and the copy count to two, replacing
				// whatever the dialogs changed, so the next job starts from the same settings.
				printer.print();
				//re-set printer attributes when printing is completed
				setPrinterAttributes();
			}
		});

		//exit program on close
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				System.exit(0);
			}
		});
	}

	/**
	 * This is shared by startup and the Print button. The static printer must already be assigned
	 * before it runs.
	 */
	static void setPrinterAttributes() {
		//reset the printer job
		printer.setPrinterJob(null);

		//Let's set margins: 1/2" all around
		printer.setLeftMargin(0.5);
		printer.setRightMargin(0.5);
		printer.setTopMargin(0.5);
		printer.setBottomMargin(0.5);

		//print two copies
		PrintRequestAttributeSet printAttr = new HashPrintRequestAttributeSet();
		// Copies only accepts values of one or more; a lower count throws
		// IllegalArgumentException.
		printAttr.add(new Copies(2));
		printer.setPrintRequestAttributeSet(printAttr);
	}
}
