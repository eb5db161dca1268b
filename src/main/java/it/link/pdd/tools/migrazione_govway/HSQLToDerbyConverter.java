/*
 * Command-line converter that reads an SQL text file whole, rewrites three column type spellings
 * with regular expressions, and writes the result to a second path. Reading and writing use
 * FileReader and FileWriter, so both sides use the platform default charset. Any failure after the
 * argument checks is printed with its stack trace and ends the process with exit code 4.
 */
package it.link.pdd.tools.migrazione_govway;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class HSQLToDerbyConverter {

	/**
	 * File hsql input e file derby output
	 */
	public static void main(String[] args) {

		String fileHsqlInput = null;
		String fileDerbyOutput = null;

		// Exit codes: 1 means too few arguments, 2 means no input given, 3 means no output given,
		// 4 means the conversion failed.
		if(args.length<2) {
			System.err.println("Usage: "+HSQLToDerbyConverter.class.getName()+" fileHsqlInput fileDerbyOutput");
			System.exit(1);
		}
		// An argument that equals the literal placeholder text is treated as not given.
		if(args[0].trim().equals("${fileHsqlInput}") == false){
			fileHsqlInput = args[0].trim();
		}  else {
			System.err.println("Errore: specificare il file in input");
			System.exit(2);
		}
		if(args[1].trim().equals("${fileDerbyOutput}") == false){
			fileDerbyOutput = args[1].trim();
		}  else {
			System.err.println("Errore: specificare il file in output");
			System.exit(3);
		}

		try {
			String db = getStringDb(fileHsqlInput);
			// LONGVARCHAR is replaced first, then VARCHAR(65535); for example "VARBINARY(255)" and
			// "VARBINARY()" both become "BLOB", but a bare "VARBINARY" with no parentheses is left
			// as it is.
			String newDb = db.replaceAll("LONGVARCHAR", "CLOB").replaceAll("VARCHAR\\(65535\\)", "CLOB").replaceAll("VARBINARY\\([0-9]*\\)", "BLOB");
			putStringFile(fileDerbyOutput, newDb);
		} catch (Exception e) {
			e.printStackTrace(System.err);
			System.err.println("Errore durante la conversione del file hsql [" +fileHsqlInput + "] nel file derby [" +fileDerbyOutput + "]: " + e.getMessage());
			System.exit(4);
		}
	}

	/**
	 * The input must be writable as well as readable, even though it is only read; a read-only
	 * input is rejected here before any reading.
	 */
	private static void checkFile(String filePath) throws Exception {
		File file = new File(filePath);
		if(!file.exists())
			throw new Exception("Il file ["+filePath + "] non esiste");
		if(!file.canRead())
			throw new Exception("Il file ["+filePath + "] e' protetto in lettura");
		if(!file.canWrite())
			throw new Exception("Il file ["+filePath + "] e' protetto in scrittura");
	}

	private static String getStringDb(String filePath) throws Exception {

		checkFile(filePath);

		FileReader reader = null;
		StringBuffer sb = new StringBuffer();
		try{
			reader = new FileReader(new File(filePath));
			// The file is read one character per call; read returns -1 at the end, which ends the
			// loop.
			int length = 1;
			char[] buffer = new char[length];
			int i = reader.read(buffer,0,length);
			while(i>0){
				sb.append(buffer,0,i);
				i = reader.read(buffer,0,length);
			}
		} finally {
			if(reader!=null) {
				try {
					reader.close();
				} catch (Exception e) {}
			}
		}

		return sb.toString();
	}

	private static void putStringFile(String filePath,
			String db) throws Exception {
		FileWriter writer = null;
		try{
			// FileWriter creates the file or truncates an existing one.
			writer = new FileWriter(new File(filePath));
			writer.write(db);
		} finally {
			if(writer!=null) {
				try {
					// Flush and close each swallow their own errors, so a failure there does not
					// replace an exception thrown by write.
					writer.flush();
				} catch (Exception e) {}
			}
			if(writer!=null) {
				try {
					writer.close();
				} catch (Exception e) {}
			}
		}

	}

}
