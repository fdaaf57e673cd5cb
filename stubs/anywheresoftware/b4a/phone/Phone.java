// Stand-in for the B4A Phone library's Phone: Shell runs a command as a process.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class Phone {
	/** Runs the command (split at spaces) with the given arguments and returns its exit code. */
	public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr)
			throws IOException, InterruptedException {
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(command.split(" ")));
		if (args != null)
			cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).start();
		append(p.getInputStream(), stdOut);
		append(p.getErrorStream(), stdErr);
		return p.waitFor();
	}

	private static void append(InputStream in, StringBuilder sb) throws IOException {
		String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		if (sb != null)
			sb.append(text);
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
