/*
 * On Windows, class initialization copies two bundled native libraries from the classpath into
 * temporary files and loads them. The second file is kept in a static field. The public wrappers
 * pass that file's absolute path to the matching native method, so they depend on initialization
 * having reached it. main runs the system-info call.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AG_JNI_CLIENTNET {
	static {
		try {
			String osName = System.getProperty("os.name").toLowerCase();
			if (osName.indexOf("win") >= 0) {
				InputStream in1 = AG_JNI_CLIENTNET.class.getResource("AG_JNI_CLIENTNET.dll").openStream();
				File fileOut1 = File.createTempFile("AG_JNI_CLIENTNET", ".dll");
				OutputStream out1 = new FileOutputStream(fileOut1);
				byte[] buf1 = new byte[1024];
				int len1 = in1.read(buf1);
				while (len1 != -1) {
					out1.write(buf1, 0, len1);
					len1 = in1.read(buf1);
				}
				out1.close();
				in1.close();
				System.load(fileOut1.getAbsolutePath());
				
				InputStream in2 = AG_JNI_CLIENTNET.class.getResource("BastionNetAdmin.dll").openStream();
				// If this assignment is never reached, the field stays null and both wrappers
				// throw NullPointerException. That happens off Windows or when an earlier step
				// fails.
				bastionNetAdminDll = File.createTempFile("BastionNetAdmin", ".dll");
				OutputStream out2 = new FileOutputStream(AG_JNI_CLIENTNET.bastionNetAdminDll);
				byte[] buf2 = new byte[1024];
				int len2 = in2.read(buf2);
				while (len2 != -1) {
					out2.write(buf2, 0, len2);
					len2 = in2.read(buf2);
				}
				out2.close();
				in2.close();
				System.load(AG_JNI_CLIENTNET.bastionNetAdminDll.getAbsolutePath());
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public native int AG_SysInfonew(String s);
	public native int AG_Updatenew(String s);
	
	static File bastionNetAdminDll;

	public int AG_SysInfo() {
		return AG_SysInfonew(bastionNetAdminDll.getAbsolutePath());
	}

	public int AG_Update() {
		return AG_Updatenew(bastionNetAdminDll.getAbsolutePath());
	}

	public static void main(String args[]) {
		AG_JNI_CLIENTNET client = new AG_JNI_CLIENTNET();
		client.AG_SysInfo();
	}
}
