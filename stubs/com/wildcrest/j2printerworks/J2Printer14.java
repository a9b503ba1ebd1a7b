// Stand-in for the printing library that the program imports: prints through java.awt.print.
package com.wildcrest.j2printerworks;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.awt.print.*;
import javax.print.attribute.*;
import javax.print.attribute.standard.*;
import javax.swing.*;

public class J2Printer14 {
	J2TextPrinter pageable;
	Frame parent;
	boolean separate, cross = true;
	PrinterJob job;
	PageFormat format = new PageFormat();
	double left, right, top, bottom; //inches
	PrintRequestAttributeSet set;

	public void setPageable(J2TextPrinter p) { pageable = p; }
	public void setParentFrame(Frame f) { parent = f; }
	public void setSeparatePrintThread(boolean b) { separate = b; }
	public void setCrossPlatformDialogs(boolean b) { cross = b; }
	public void setPrinterJob(PrinterJob j) { job = j; }
	public void setPrintRequestAttributeSet(PrintRequestAttributeSet s) { set = s; }
	public PrintRequestAttributeSet getPrintRequestAttributeSet() { return set; }
	public void setLeftMargin(double d) { left = d; }
	public void setRightMargin(double d) { right = d; }
	public void setTopMargin(double d) { top = d; }
	public void setBottomMargin(double d) { bottom = d; }
	public double getLeftMargin() { return left; }
	public double getRightMargin() { return right; }
	public double getTopMargin() { return top; }
	public double getBottomMargin() { return bottom; }

	PrinterJob job() { return job == null ? job = PrinterJob.getPrinterJob() : job; }

	//the paper and orientation with the margins
	PageFormat page() {
		Paper p = format.getPaper();
		p.setImageableArea(left * 72, top * 72, p.getWidth() - (left + right) * 72, p.getHeight() - (top + bottom) * 72);
		format.setPaper(p);
		return format;
	}

	public void showPageSetupDialog() {
		Paper p = page().getPaper();
		PrintRequestAttributeSet a = new HashPrintRequestAttributeSet();
		a.add(new DialogOwner(parent));
		a.add(format.getOrientation() == PageFormat.PORTRAIT ? OrientationRequested.PORTRAIT : OrientationRequested.LANDSCAPE);
		a.add(MediaSize.findMedia((float) p.getWidth() / 72, (float) p.getHeight() / 72, MediaSize.INCH));
		a.add(new MediaPrintableArea((float) left, (float) top, (float) p.getImageableWidth() / 72, (float) p.getImageableHeight() / 72, MediaSize.INCH));
		PageFormat f = cross ? job().pageDialog(a) : job().pageDialog(format);
		if (f != null) {
			p = (format = f).getPaper();
			left = p.getImageableX() / 72;
			top = p.getImageableY() / 72;
			right = (p.getWidth() - p.getImageableWidth()) / 72 - left;
			bottom = (p.getHeight() - p.getImageableHeight()) / 72 - top;
		}
	}

	//lays the text out anew at the printable width, drawing each page into the box
	Book book(Box pages) throws PrinterException {
		PageFormat f = page();
		Printable text = pageable.pane.getPrintable(null, null);
		Book b = new Book();
		while (true) {
			BufferedImage img = new BufferedImage((int) f.getWidth(), (int) f.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 9999, 9999);
			if (text.print(g, f, b.getNumberOfPages()) != Printable.PAGE_EXISTS) return b;
			b.append(text, f);
			pages.add(new JLabel(new ImageIcon(img)));
		}
	}

	public void showPrintPreviewDialog(Frame owner) {
		JDialog d = new JDialog(owner, "Print Preview", true);
		Box pages = Box.createVerticalBox();
		try {
			book(pages);
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(owner, e);
		}
		d.add(new JScrollPane(pages));
		d.setSize(700, 600);
		d.setVisible(true);
	}

	public void print() {
		if (separate) new Thread(this::printNow).start();
		else printNow();
	}

	void printNow() {
		PrinterJob j = job();
		try {
			j.setPageable(book(Box.createVerticalBox())); //a Book keeps the page format
			set.add(new DialogOwner(parent));
			j.setCopies(((Copies) set.get(Copies.class)).getValue());
			if (cross ? j.printDialog(set) : j.printDialog()) j.print(cross ? set : new HashPrintRequestAttributeSet());
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(parent, e);
		}
	}
}
