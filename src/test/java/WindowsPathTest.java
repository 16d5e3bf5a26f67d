/*
 * Runs the applet and client classes with os.name forced to Windows and checks their dialog
 * messages, stdout and the file they write. Before each test, a fresh empty temporary file is
 * named in the sysinfo.file property, so file contents start empty for every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Windows path, through the stand-in libraries of stubs/ */
public class WindowsPathTest {
	static {
		// JDK 17 sets up its fonts by os.name, so Swing starts before the name says Windows
		new JOptionPane();
		// Set once when the class loads, so every test here takes the Windows branch.
		System.setProperty("os.name", "Windows 10");
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File file;

	@Before
	public void chooseFile() throws Exception {
		file = folder.newFile();
		// The collecting code writes to the path this property names, and without it reports that
		// no filename was selected.
		System.setProperty("sysinfo.file", file.getPath());
	}

	String read() throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	String printedByMain(String client) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer as it happens.
		System.setOut(new PrintStream(printed, true));
		try {
			// Looked up by name so any class with a static main(String[]) fits; the cast passes
			// the empty array as the single argument instead of spreading it as varargs.
			Class.forName(client).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			// Restored in finally so a throwing main does not leave stdout captured.
			System.setOut(out);
		}
		return printed.toString().trim();
	}

	@Test
	public void collectsIntoTheChosenFile() throws Exception {
		// Read from /proc so the expected nodename line matches the machine running the test.
		String hostname = new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname")), "UTF-8").trim();
		assertEquals("SysInfo collected sucessfully", AppletDialog.message());
		assertTrue(read().contains("\nnodename=" + hostname + "\n"));
	}

	@Test
	public void reportsWhatStopsCollecting() throws Exception {
		System.clearProperty("sysinfo.file");
		assertEquals("ERROR : SysInfo filename not selected", AppletDialog.message());
		// A path under a folder that does not exist makes the write fail, reported as a permission
		// error.
		System.setProperty("sysinfo.file", new File(folder.getRoot(), "missing/sysinfo.txt").getPath());
		assertEquals("ERROR : Not enough permission", AppletDialog.message());
	}

	@Test
	public void timeClientCounts() throws Exception {
		assertEquals("0", printedByMain("AG_JNI_CLIENTTIME"));
		// The file starts empty, so one run leaves count=1.
		assertEquals("count=1\n", read());
	}

	@Test
	public void clientCollectsThenAppends() throws Exception {
		assertEquals("0", printedByMain("AG_JNI_CLIENT"));
		String collected = read();
		assertTrue(collected.contains("nodename="));
		assertEquals(0, new AG_JNI_CLIENT().AG_Update());
		// A second update appends the same block again, so the file holds it twice.
		assertEquals(collected + collected, read());
	}

	@Test
	public void netClientCollectsThenAppendsThroughTheAdminLibrary() throws Exception {
		AG_JNI_CLIENTNET.main(new String[0]);
		String collected = read();
		assertTrue(collected.contains("nodename="));
		assertEquals(0, new AG_JNI_CLIENTNET().AG_Update());
		assertEquals(collected + collected, read());
	}
}
