package it.link.pdd.tools.migrazione_govway.utils.sql;

/**
 * Crea il costruttore di istruzioni SQL per il tipo di database: 'postgresql' o 'hsql'.
 */
public class SQLObjectFactory {

	public static ISQLQueryObject createSQLQueryObject(String tipoDatabase) throws SQLQueryObjectException {
		if("postgresql".equals(tipoDatabase) || "hsql".equals(tipoDatabase)) {
			return new SQLQueryObject();
		}
		throw new SQLQueryObjectException("Tipo database ["+tipoDatabase+"] non gestito");
	}

}
