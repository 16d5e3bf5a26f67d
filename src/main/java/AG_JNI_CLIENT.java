/*
 * On Windows, class initialization copies the bundled native library from the classpath into a
 * temporary file and loads it, binding both int-returning native methods. main prints the
 * system-info code.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AG_JNI_CLIENT {
	static {
		try {
			String osName = System.getProperty("os.name").toLowerCase();
			// Elsewhere nothing is loaded, so calling either native method throws
			// UnsatisfiedLinkError.
			if (osName.indexOf("win") >= 0) {
				InputStream in = AG_JNI_CLIENT.class.getResource("AG_JNI_CLIENT.dll").openStream();
				File fileOut = File.createTempFile("AG_JNI_CLIENT", ".dll");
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
			t.printStackTrace();
		}
	}

	public native int AG_SysInfo();

	public native int AG_Update();

	public static void main(String args[]) {
		AG_JNI_CLIENT client = new AG_JNI_CLIENT();
		int result = client.AG_SysInfo();
		System.out.println(result);
	}
}
