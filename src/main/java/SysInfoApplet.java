/*
 * Collects system information through the three native clients on Windows and reports the outcome
 * in a dialog. Other recognized platforms get an unsupported-operation message. Return code 0
 * means success, 1 a missing file selection and 2 insufficient permission.
 */
import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class SysInfoApplet extends JApplet {
	public static void main(String args[]) {
		int ok = 1;
		// Constructing all three instances first runs each class's static initializer, so every
		// library is loaded before any call.
		AG_JNI_CLIENT client = new AG_JNI_CLIENT();
		AG_JNI_CLIENTTIME clientTime = new AG_JNI_CLIENTTIME();
		AG_JNI_CLIENTNET clientNet = new AG_JNI_CLIENTNET();
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.indexOf("win") >= 0) {
			// Each client is tried in turn while the previous one reports insufficient permission (2)
			ok = clientTime.AG_SysInfo();
			if (ok == 0) {
				JOptionPane.showMessageDialog(null, "SysInfo collected sucessfully");
				return;
			} else if (ok == 2) {
				// A 1 from an earlier client skips the remaining clients and goes straight to the
				// final report.
				ok = clientNet.AG_SysInfo();
			}
			if (ok == 0) {
				JOptionPane.showMessageDialog(null, "SysInfo collected sucessfully");
				return;
			} else if (ok == 2) {
				ok = client.AG_SysInfo();
			}
			// Codes other than 0, 1 or 2 show no dialog.
			if (ok == 0) {
				JOptionPane.showMessageDialog(null, "SysInfo collected sucessfully");
			} else if (ok == 1) {
				JOptionPane.showMessageDialog(null, "ERROR : SysInfo filename not selected");
			} else if (ok == 2) {
				JOptionPane.showMessageDialog(null, "ERROR : Not enough permission");
			}
		} else if (osName.indexOf("mac") >= 0) {
			JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Mac operating system");
		} else if ((osName.indexOf("nix") >= 0) || (osName.indexOf("nux") >= 0) || (osName.indexOf("aix") >= 0)) {
			JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Unix operating system");
		} else if (osName.indexOf("sunos") >= 0) {
			JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Solaris operating system");
		}
	}
}
