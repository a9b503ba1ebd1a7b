# Stand-in for a printer: a default CUPS queue that puts each job as a PDF in ~/PDF.
[ -x /usr/bin/lpr -a -e /usr/lib/cups/backend/cups-pdf ] || apt-get install -y cups cups-bsd printer-driver-cups-pdf
pgrep cupsd || cupsd
lpadmin -p PDF -v cups-pdf:/ -E -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
