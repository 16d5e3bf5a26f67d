/*
 * Polls Window.getWindows every 20 ms while the applet's main thread lives, and takes its message
 * from the first showing JDialog it finds.
 */
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Runs SysInfoApplet.main on another thread, closes the dialog it shows and answers its message */
class AppletDialog {
	static String message() throws InterruptedException {
		Thread main = new Thread() {
			public void run() {
				SysInfoApplet.main(new String[0]);
			}
		};
		main.start();
		while (main.isAlive()) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				if (windows[i] instanceof JDialog && windows[i].isShowing()) {
					JOptionPane pane = (JOptionPane) ((JDialog) windows[i]).getContentPane().getComponent(0);
					// Disposing ends the modal dialog, which lets main return so the join does not
					// hang.
					windows[i].dispose();
					main.join();
					return (String) pane.getMessage();
				}
			}
			Thread.sleep(20);
		}
		// Null when main ends without ever showing a dialog.
		return null;
	}
}
