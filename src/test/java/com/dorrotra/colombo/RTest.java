/*
 * Packages the app's resources with aapt, dumps the APK's resource table, and checks that every
 * field of each R inner class except styleable appears there with its id, type and name.
 */
package com.dorrotra.colombo;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
	/**
	 * Merges stderr into stdout, so a nonzero exit fails with the full output as the message.
	 */
	static String run(String... c) throws Exception {
		Process p = new ProcessBuilder(c).redirectErrorStream(true).start();
		String o = new String(p.getInputStream().readAllBytes());
		assertTrue(o, p.waitFor() == 0);
		return o;
	}

	@Test
	public void idsNameTheirResources() throws Exception {
		run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.apk");
		// Dots become underscores so that each line reads like "0x7f020000
		// com_dorrotra_colombo:drawable/icon:".
		String d = run("aapt", "dump", "resources", "target/app.apk").replace('.', '_');
		for (Class<?> c : R.class.getClasses())
			if (c != R.styleable.class)
				for (Field f : c.getFields())
					assertTrue(f.getName(), d.contains(String.format("0x%08x com_dorrotra_colombo:%s/%s:", f.getInt(null), c.getSimpleName(), f.getName())));
	}
}
