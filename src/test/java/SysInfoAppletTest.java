/*
 * Expects the applet, run under the host's own os.name, to report Unix as unsupported.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SysInfoAppletTest {
	@Test
	public void showsThatUnixIsNotSupported() throws Exception {
		assertEquals("ERROR : This operation not supported on Unix operating system", AppletDialog.message());
	}
}
