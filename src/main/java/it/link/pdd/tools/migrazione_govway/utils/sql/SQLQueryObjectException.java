/*
 * Reports a database type the SQL factory does not handle.
 */
package it.link.pdd.tools.migrazione_govway.utils.sql;

public class SQLQueryObjectException extends Exception {

	private static final long serialVersionUID = 1L;

	public SQLQueryObjectException(String message) {
		super(message);
	}

}
