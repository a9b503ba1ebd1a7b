// Stand-in for the printing library that the program imports: the text pane to print.
package com.wildcrest.j2printerworks;

import javax.swing.JTextPane;

public class J2TextPrinter {
	JTextPane pane;

	public J2TextPrinter(JTextPane pane) { this.pane = pane; }
}
