/*
 * Base for writers. The constructor stores the logger and runs protocol factory and extended info
 * manager initialisation. The class also builds OpenspcoopAppender property sets from
 * DatabaseProperties, using either a datasource name or JDBC connection details. Subclasses supply
 * dsMode and connection, which nothing here assigns, and closeConnection closes the connection
 * only outside datasource mode.
 */
package it.link.pdd.tools.migrazione_govway.writer;

import it.link.pdd.tools.migrazione_govway.Utilities;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.OpenspcoopAppender;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Property;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;

public class AbstractOpenspcoop2Writer {

    protected Logger log;

    /**
     * When true, closeConnection leaves the connection open.
     */
    protected boolean dsMode;

    /**
     * Must be non-null before closeConnection is called with dsMode false.
     */
    protected Connection connection;

    public void closeConnection() throws SQLException {
        if (!dsMode) {
            connection.close();
        }
    }

    public AbstractOpenspcoop2Writer(Logger log) throws Exception {
        this.log = log;
        // Initialisation runs again for every writer built, before any appender can be requested;
        // a failure aborts construction with the thrown exception.
        Utilities.initProtocolFactory();
        Utilities.initExtendedInfoManager();
    }

    protected OpenspcoopAppender getOp2Appender(DatabaseProperties init) throws Exception {
        // Defaults both usePdDConnection and debug to false.
        return getOp2Appender(init, false, false);
    }

    protected OpenspcoopAppender getOp2Appender(DatabaseProperties init, boolean usePdDConnection, boolean debug) throws Exception {
        OpenspcoopAppender appenderProperties = new OpenspcoopAppender();
        // Datasource mode writes only two properties: datasource, holding the JNDI name, and
        // tipoDatabase.
        if (init.isDataSourceMode()) {
            Property dsProperty = new Property();
            dsProperty.setNome("datasource");
            dsProperty.setValore(init.getJndiName());
            appenderProperties.addProperty(dsProperty);

            Property tipoDBProperty = new Property();
            tipoDBProperty.setNome("tipoDatabase");
            tipoDBProperty.setValore(init.getTipoDatabase());
            appenderProperties.addProperty(tipoDBProperty);
        } else {
            Property connectionURLProperty = new Property();
            connectionURLProperty.setNome("connectionUrl");
            connectionURLProperty.setValore(init.getConnectionURL());
            appenderProperties.addProperty(connectionURLProperty);

            Property tipoDBProperty = new Property();
            tipoDBProperty.setNome("tipoDatabase");
            tipoDBProperty.setValore(init.getTipoDatabase());
            appenderProperties.addProperty(tipoDBProperty);

            Property connectionDriverProperty = new Property();
            connectionDriverProperty.setNome("connectionDriver");
            connectionDriverProperty.setValore(init.getDriverJDBC());
            appenderProperties.addProperty(connectionDriverProperty);

            // Credentials are added only when non-null.
            if (init.getUsername() != null) {
                Property connectionUsernameProperty = new Property();
                connectionUsernameProperty.setNome("connectionUsername");
                connectionUsernameProperty.setValore(init.getUsername());
                appenderProperties.addProperty(connectionUsernameProperty);
            }

            if (init.getPassword() != null) {
                Property connectionPasswordProperty = new Property();
                connectionPasswordProperty.setNome("connectionPassword");
                connectionPasswordProperty.setValore(init.getPassword());
                appenderProperties.addProperty(connectionPasswordProperty);
            }
        }
        // Both flags are added after either branch as the string "true"; a false flag leaves the
        // property out rather than writing "false".
        if (usePdDConnection) {
            Property addUsePdDConnection = new Property();
            addUsePdDConnection.setNome("usePdDConnection");
            addUsePdDConnection.setValore("true");
            appenderProperties.addProperty(addUsePdDConnection);
        }
        if (debug) {
            Property debugProperty = new Property();
            debugProperty.setNome("debug");
            debugProperty.setValore("true");
            appenderProperties.addProperty(debugProperty);
        }
        return appenderProperties;
    }
}
