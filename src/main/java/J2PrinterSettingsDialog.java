/*
 * Builds a modal dialog of label and spinner rows for the four margins and the copy count, each
 * filled from the printer when the dialog is built. OK writes all five values back to the printer
 * and Cancel discards them, and both then close the dialog. The attribute set must already hold a
 * Copies attribute, or building the dialog fails on the null it returns.
 */
import com.wildcrest.j2printerworks.J2Printer14;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.standard.Copies;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

//edits what setPrinterAttributes sets
class J2PrinterSettingsDialog extends JDialog {
	J2PrinterSettingsDialog(JFrame frame, J2Printer14 printer) {
		super(frame, "Settings", true);
		// Zero rows lets the grid grow as needed. Each addSpinner call fills one row, label left
		// and spinner right, and the two buttons share the last row.
		setLayout(new GridLayout(0, 2));

		//margins in inches; fewer than one copy can't be entered
		JSpinner left = addSpinner("Left margin", printer.getLeftMargin(), 0.0, 0.1);
		JSpinner right = addSpinner("Right margin", printer.getRightMargin(), 0.0, 0.1);
		JSpinner top = addSpinner("Top margin", printer.getTopMargin(), 0.0, 0.1);
		JSpinner bottom = addSpinner("Bottom margin", printer.getBottomMargin(), 0.0, 0.1);
		// Copies.getValue is an int, so this model holds Integer values with a minimum of 1, which
		// matches the Integer cast when OK is pressed.
		JSpinner copies = addSpinner("Copies",
				((Copies) printer.getPrintRequestAttributeSet().get(Copies.class)).getValue(), 1, 1);
		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");
		add(okButton);
		add(cancelButton);

		ActionListener close = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// One listener serves both buttons, so the event source tells OK from Cancel.
				if (ae.getSource() == okButton) {
					printer.setLeftMargin((Double) left.getValue());
					printer.setRightMargin((Double) right.getValue());
					printer.setTopMargin((Double) top.getValue());
					printer.setBottomMargin((Double) bottom.getValue());
					// A print request attribute set keeps one attribute per category, so adding a
					// new Copies replaces the old one.
					printer.getPrintRequestAttributeSet().add(new Copies((Integer) copies.getValue()));
				}
				dispose();
			}
		};
		okButton.addActionListener(close);
		cancelButton.addActionListener(close);
		pack();
	}

	/**
	 * A null maximum leaves no upper bound. The minimum must be comparable with the value's type,
	 * such as 0.0 with a Double.
	 */
	JSpinner addSpinner(String label, Number value, Comparable min, Number step) {
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, min, null, step));
		add(new JLabel(label));
		add(spinner);
		return spinner;
	}
}
