package it.link.pdd.tools.migrazione_govway;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Database HSQLDB in memoria creati dallo script dello schema, e lettura delle loro righe.
 */
public class DatabaseDiTest {

	/** Svuota il database e lo ricrea dallo schema, poi esegue gli script indicati (dal classpath). */
	public static Connection crea(String nome, String ... script) throws Exception {
		Connection con = DriverManager.getConnection("jdbc:hsqldb:mem:"+nome, "SA", "");
		try(Statement stm = con.createStatement()) {
			stm.execute("DROP SCHEMA PUBLIC CASCADE");
		}
		esegui(con, "/sql/schema.sql");
		for (String s : script) {
			esegui(con, s);
		}
		return con;
	}

	private static void esegui(Connection con, String risorsa) throws Exception {
		String sql;
		try(InputStream is = DatabaseDiTest.class.getResourceAsStream(risorsa)) {
			sql = new String(is.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^\\s*--.*$", "");
		}
		try(Statement stm = con.createStatement()) {
			for (String istruzione : sql.split(";")) {
				if(!istruzione.isBlank())
					stm.execute(istruzione);
			}
		}
	}

	/** Le righe della query, ogni riga come valori separati da '|'. */
	public static List<String> righe(Connection con, String sql) throws Exception {
		List<String> righe = new ArrayList<>();
		try(Statement stm = con.createStatement(); ResultSet rs = stm.executeQuery(sql)) {
			int n = rs.getMetaData().getColumnCount();
			while(rs.next()) {
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i <= n; i++) {
					sb.append(i>1 ? "|" : "").append(rs.getString(i));
				}
				righe.add(sb.toString());
			}
		}
		return righe;
	}

}
