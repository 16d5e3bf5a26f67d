/*
 * On Windows, class initialization copies the bundled native library to a temporary file and loads
 * it, binding three int-returning native methods. main passes the string "1" to the count setter
 * and prints the result.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AG_JNI_CLIENTTIME {
	static {
		try {
			String osName = System.getProperty("os.name").toLowerCase();
			if (osName.indexOf("win") >= 0) {
				InputStream in = AG_JNI_CLIENTTIME.class.getResource("AG_JNI_CLIENTTIME.dll").openStream();
				File fileOut = File.createTempFile("AG_JNI_CLIENTTIME", ".dll");
				OutputStream out = new FileOutputStream(fileOut);
				byte[] buf = new byte[1024];
				int len = in.read(buf);
				while (len != -1) {
					out.write(buf, 0, len);
					len = in.read(buf);
				}
				out.close();
				in.close();
				System.load(fileOut.getAbsolutePath());
			}
		} catch (Throwable t) {
			// Failures are only printed and class initialization still completes, so a later
			// native call fails with UnsatisfiedLinkError.
			t.printStackTrace();
		}
	}

	public native int AG_SysInfo();

	public native int AG_Update();

	public native int AG_SetCount(String s);

	public static void main(String args[]) {
		AG_JNI_CLIENTTIME client = new AG_JNI_CLIENTTIME();
		int result = client.AG_SetCount("1");
		System.out.println(result);
	}
}
