/*
 * Collects the parts of a statement in lists and joins them into SQL text when a create method is
 * called, with no checks on what was added. The fields list holds select columns, insert columns
 * and update assignments alike, and table serves insert, update and delete, so building two kinds
 * of statement on one instance mixes their parts. Values and conditions go into the text as given;
 * only the LIKE helper escapes its value.
 */
package it.link.pdd.tools.migrazione_govway.utils.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * Istruzioni SQL standard, valide per PostgreSQL e HSQLDB. Nelle insert e negli update le colonne
 * qualificate con la tabella ('tabella.colonna') vengono scritte senza tabella, come i due
 * database richiedono.
 */
class SQLQueryObject implements ISQLQueryObject {

	/**
	 * Target of insert, update or delete; a later add*Table call replaces an earlier one.
	 */
	private String table;
	/**
	 * FROM list, used only by createSQLQuery.
	 */
	private List<String> tables = new ArrayList<>();
	private List<String> fields = new ArrayList<>();
	/**
	 * Kept parallel to fields by index, so each insert value lines up with its column.
	 */
	private List<String> values = new ArrayList<>();
	private List<String> conditions = new ArrayList<>();
	private List<String> groupBy = new ArrayList<>();
	/**
	 * Conditions are joined with OR unless setANDLogicOperator(true) is called.
	 */
	private boolean andLogicOperator = false;

	@Override
	public void addFromTable(String table) {
		this.tables.add(table);
	}

	@Override
	public void addSelectField(String field) {
		this.fields.add(field);
	}

	@Override
	public void addSelectCountField(String field, String alias) {
		this.fields.add("count("+field+") as "+alias);
	}

	@Override
	public void addWhereCondition(String condition) {
		// The parentheses keep an OR inside one condition from mixing with the operator that joins
		// the conditions.
		this.conditions.add("("+condition+")");
	}

	@Override
	public void addWhereIsNullCondition(String column) {
		this.conditions.add(column+" IS NULL");
	}

	@Override
	public void addWhereLikeCondition(String column, String value) {
		// Backslashes are doubled first, so those added before % and _ are not doubled again;
		// quotes are doubled for the SQL literal. For example, a_b%'x becomes a\_b\%''x.
		String escaped = value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_").replace("'", "''");
		this.conditions.add(column+" LIKE '"+escaped+"' ESCAPE '\\'");
	}

	@Override
	public void addGroupBy(String field) {
		this.groupBy.add(field);
	}

	@Override
	public void setANDLogicOperator(boolean andLogicOperator) {
		this.andLogicOperator = andLogicOperator;
	}

	@Override
	public String createSQLQuery() {
		// Without conditions where() adds nothing, so the query has no WHERE clause.
		String sql = "SELECT "+String.join(", ", this.fields)+" FROM "+String.join(", ", this.tables)+where();
		if(!this.groupBy.isEmpty()) {
			sql += " GROUP BY "+String.join(", ", this.groupBy);
		}
		return sql;
	}

	@Override
	public void addInsertTable(String table) {
		this.table = table;
	}

	@Override
	public void addInsertField(String column, String value) {
		this.fields.add(column(column));
		this.values.add(value);
	}

	@Override
	public String createSQLInsert() {
		return "INSERT INTO "+this.table+" ("+String.join(", ", this.fields)+") VALUES ("+String.join(", ", this.values)+")";
	}

	@Override
	public void addUpdateTable(String table) {
		this.table = table;
	}

	@Override
	public void addUpdateField(String column, String value) {
		this.fields.add(column(column)+" = "+value);
	}

	@Override
	public String createSQLUpdate() {
		return "UPDATE "+this.table+" SET "+String.join(", ", this.fields)+where();
	}

	@Override
	public void addDeleteTable(String table) {
		this.table = table;
	}

	@Override
	public String createSQLDelete() {
		return "DELETE FROM "+this.table+where();
	}

	private String where() {
		if(this.conditions.isEmpty()) {
			return "";
		}
		// For example, conditions [(a=1), b IS NULL] with AND give " WHERE (a=1) AND b IS NULL".
		return " WHERE "+String.join(this.andLogicOperator ? " AND " : " OR ", this.conditions);
	}

	private String column(String column) {
		// lastIndexOf gives -1 without a dot, so +1 keeps the whole name; 'soggetti.nome' becomes
		// 'nome'.
		return column.substring(column.lastIndexOf('.')+1);
	}

}
