/*
 * Runs the converter's main on a one-line HSQL schema in a temporary folder, passing the input and
 * output paths as arguments, then compares the written file.
 */
package it.link.pdd.tools.migrazione_govway;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HSQLToDerbyConverterTest {

	@Test
	void convertePerDerby(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("schema_hsql.sql");
		Path out = dir.resolve("schema_derby.sql");
		Files.writeString(in, "CREATE TABLE t (a LONGVARCHAR, b VARCHAR(65535), c VARBINARY(16), d VARCHAR(255));\n");

		HSQLToDerbyConverter.main(new String[] { in.toString(), out.toString() });

		// LONGVARCHAR and VARCHAR(65535) become CLOB, VARBINARY becomes BLOB, and VARCHAR(255) is
		// left untouched.
		assertEquals("CREATE TABLE t (a CLOB, b CLOB, c BLOB, d VARCHAR(255));\n", Files.readString(out));
	}

}
