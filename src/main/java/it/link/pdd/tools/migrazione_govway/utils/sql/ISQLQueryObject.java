package it.link.pdd.tools.migrazione_govway.utils.sql;

/**
 * Costruisce le istruzioni SQL (select, insert, update, delete) per un tipo di database.
 */
public interface ISQLQueryObject {

	public void addFromTable(String table);
	public void addSelectField(String field);
	public void addSelectCountField(String field, String alias);
	public void addWhereCondition(String condition);
	public void addWhereIsNullCondition(String column);
	/**
	 * Condizione LIKE che porta il valore nel testo della condizione, senza parametro.
	 */
	public void addWhereLikeCondition(String column, String value);
	public void addGroupBy(String field);
	public void setANDLogicOperator(boolean andLogicOperator);
	public String createSQLQuery();

	public void addInsertTable(String table);
	public void addInsertField(String column, String value);
	public String createSQLInsert();

	public void addUpdateTable(String table);
	public void addUpdateField(String column, String value);
	public String createSQLUpdate();

	public void addDeleteTable(String table);
	public String createSQLDelete();

}
