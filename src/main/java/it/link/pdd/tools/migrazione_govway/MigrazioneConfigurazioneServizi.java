/*
 * Copies the service configuration from the input database to the output database, one entity kind
 * at a time. Each step asks the reader for every row of one kind, logs the count, and hands the
 * whole list to the writer. The reader and writer are built as field initialisers from dbIn, dbOut
 * and the driver logger, so they depend on the superclass constructor having run. migra fixes the
 * order of the steps and closes both connections at the end, whether the steps succeed or fail.
 * main is the entry point: it takes three paths and exits with status 1 on any error.
 */
package it.link.pdd.tools.migrazione_govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.reader.IConfigurazioneServiziReader;
import it.link.pdd.tools.migrazione_govway.reader.ReaderFactory;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper;
import it.link.pdd.tools.migrazione_govway.writer.Openspcoop2ConfigurazioneServiziWriter;

import java.util.List;

/**
 * Classe che permette la migrazione dati di configurazione dei servizi
 * 
 * 
 */
public class MigrazioneConfigurazioneServizi extends AbstractMigrazione {

	/**
	 * The reader gets both the input and the output database settings, while the writer gets only
	 * the output settings.
	 */
	private IConfigurazioneServiziReader reader = ReaderFactory.getConfigurazioneServiziReader(this.dbIn,this.dbOut,Utilities.getDriverLogger());
	private Openspcoop2ConfigurazioneServiziWriter writer = new Openspcoop2ConfigurazioneServiziWriter(this.dbOut,Utilities.getDriverLogger());


	/**
	 * The arguments are, in order, the migration properties file, the input database file and the
	 * output database file.
	 */
	public MigrazioneConfigurazioneServizi(String propertiesFile, String dbInFile, String dbOutFile) throws Exception {

		super(propertiesFile, dbInFile, dbOutFile);
	}



	public static void main(String[] args) {

		try {

			if(args.length<3) {
				// Concatenating the Class object prints "class " before the class name.
				throw new Exception("Usage: java " + MigrazioneConfigurazioneServizi.class + " propertiesFile dbInFile dbOutFile");
			}

			// Arguments are trimmed before use. Any exception, including one from this
			// constructor, ends in the catch below.
			MigrazioneConfigurazioneServizi migrazione = new MigrazioneConfigurazioneServizi(args[0].trim(), args[1].trim(), args[2].trim());
			migrazione.migra();


		} catch(Exception e) {

			System.err.println("Errore durante la migrazione della Configurazione dei Servizi di OpenSPCoop1:"+e.getMessage());

			e.printStackTrace(System.err);
			
			System.exit(1);
		}
	}

	/**
	 * Runs the steps strictly in sequence, and the first exception stops all the later ones.
	 * Nothing inserted by the earlier steps is undone here. Non-composite accords and their
	 * services are always migrated before the composite ones, and configuration subjects,
	 * connector properties, applications and ports come last.
	 */
	public void migra() throws Exception {

		try {

			// PdD
			migraPdD();
			
			// Ruoli
			migraRuoli();

			// Soggetti (registro)
			migraSoggettiRegistro();

			// Accordi di Cooperazione
			migraAccordiCooperazione();

			// Accordi di Servizio Parte Comune Non Composti
			migraAccordiParteComuneNonComposti();

			// Servizi Non Composti
			migraServiziNonComposti();

			// Servizi Correlati Non Composti
			migraServiziCorrelatiNonComposti();

			// Accordi di Servizio Parte Comune Composti
			migraAccordiParteComuneComposti();

			// Servizi Composti
			migraServiziComposti();

			// Servizi Correlati Composti
			migraServiziCorrelatiComposti();

			// Soggetti (configurazione)
			migraSoggettiConfig();

			// Connettori Properties
			migraConnettoreProperties();

			// Servizi Applicativi
			migraServiziApplicativi();

			// Porte Applicative
			migraPorteApplicative();
			
			// Porte Delegate
			migraPorteDelegate();

			
		} catch(Throwable t) {

			// The error is logged with its stack trace and then rethrown. The finally block below
			// still closes both connections.
			log.error(t.getMessage(),t);
			throw t;
		} finally {

			// Close errors are swallowed, so they cannot hide an exception that is already
			// propagating from the steps.
			if(reader!=null) {
				try {
					reader.closeConnection();
				} catch (Exception e) {}
			}
			if(writer!=null) {
				try {
					writer.closeConnection();
				} catch (Exception e) {}
			}

		}



	}
	
	/**
	 * Every migraX method follows the same pattern: fetch the full list from the reader, then
	 * insert it in one writer call. The list is assumed to be non-null, because size() is called
	 * on it.
	 */
	private void migraPdD() throws Exception {
		
		log.info("Recupera Porte Di Dominio da inserire ...");

		List<PortaDominioV2Wrapper> lst = reader.findAllPdD();
		
		log.info("Inserimento ["+lst.size()+"] Porte Di Dominio...");
		writer.insertAllPdD(lst);
		log.info("Inserimento ["+lst.size()+"] Porte Di Dominio completato");

	}

	/**
	 * Roles are migrated right after the domain ports and before the registry subjects.
	 */
	private void migraRuoli() throws Exception {
		
		log.info("Recupera Ruoli da inserire ...");

		List<Ruolo> lst = reader.findAllRuoli();

		log.info("Inserimento ["+lst.size()+"] Ruoli...");
		writer.insertAllRuoli(lst);
		log.info("Inserimento ["+lst.size()+"] Ruoli completato");

	}

	/**
	 * These are the registry Soggetto objects; the configuration subjects are migrated separately
	 * in migraSoggettiConfig.
	 */
	private void migraSoggettiRegistro() throws Exception {
		
		log.info("Recupera Soggetti (registro) da inserire ...");

		List<Soggetto> lst = reader.findAllSoggettiRegistro();

		log.info("Inserimento ["+lst.size()+"] Soggetti (registro)...");
		writer.insertAllSoggettiRegistro(lst);
		log.info("Inserimento ["+lst.size()+"] Soggetti (registro) completato");

	}

	/**
	 * Non-composite and composite common-part accords go to the same writer method and differ only
	 * in the reader query.
	 */
	private void migraAccordiParteComuneNonComposti() throws Exception {
		
		log.info("Recupera Accordi di Servizio Parte Comune Non Composti da inserire ...");

		List<AccordoServizioParteComune> lst = reader.findAllAccordiParteComuneNonComposti();

		log.info("Inserimento ["+lst.size()+"] Accordi di Servizio Parte Comune Non Composti...");
		writer.insertAllAccordiParteComune(lst);
		log.info("Inserimento ["+lst.size()+"] Accordi di Servizio Parte Comune Non Composti completato");

	}

	private void migraServiziNonComposti() throws Exception {
		
		log.info("Recupera IdAccordiNonComposti ...");
		// The id list may be null, as the null guard in the log message allows; it is passed on to
		// the reader unchanged.
		List<IDAccordo> lstIdAccordi = reader.findIdAccordiNonComposti();
		log.info("Recuperati ["+ (lstIdAccordi != null ? lstIdAccordi.size(): 0)+ "] IdAccordiNonComposti, " +
				"recupera Servizi Non Composti da inserire ...");
		
		List<AccordoServizioParteSpecifica> lst = reader.findAllServizi(lstIdAccordi);

		log.info("Inserimento ["+lst.size()+"] Servizi Non Composti...");
		writer.insertAllServizi(lst);
		log.info("Inserimento ["+lst.size()+"] Servizi Non Composti completato");

	}

	/**
	 * The non-composite accord ids are fetched again instead of reusing the list from
	 * migraServiziNonComposti.
	 */
	private void migraServiziCorrelatiNonComposti() throws Exception {

		log.info("Recupera IdAccordiNonComposti ...");
		List<IDAccordo> lstIdAccordi = reader.findIdAccordiNonComposti();
		log.info("Recuperati ["+ (lstIdAccordi != null ? lstIdAccordi.size(): 0)+ "] IdAccordiNonComposti, " +
				"recupera Servizi Correlati Non Composti da inserire ...");

		// Correlated services are read with a separate query but inserted through the same
		// insertAllServizi used for ordinary services.
		List<AccordoServizioParteSpecifica> lst = reader.findAllServiziCorrelati(lstIdAccordi);

		log.info("Inserimento ["+lst.size()+"] Servizi Correlati Non Composti...");
		writer.insertAllServizi(lst);
		log.info("Inserimento ["+lst.size()+"] Servizi Correlati Non Composti completato");

	}

	/**
	 * Runs only after every non-composite accord and service has been inserted.
	 */
	private void migraAccordiParteComuneComposti() throws Exception {

		log.info("Recupera Accordi di Servizio Parte Comune Composti ...");

		List<AccordoServizioParteComune> lst = reader.findAllAccordiParteComuneComposti();

		log.info("Inserimento ["+lst.size()+"] Accordi di Servizio Parte Comune Composti...");
		writer.insertAllAccordiParteComune(lst);
		log.info("Inserimento ["+lst.size()+"] Accordi di Servizio Parte Comune Composti completato");

	}

	private void migraServiziComposti() throws Exception {

		log.info("Recupera IdAccordiComposti ...");
		// Uses the composite accord ids, where migraServiziNonComposti uses the non-composite
		// ones; the rest of the steps are the same.
		List<IDAccordo> lstIdAccordi = reader.findIdAccordiComposti();
		log.info("Recuperati ["+ (lstIdAccordi != null ? lstIdAccordi.size(): 0)+ "] IdAccordiComposti, " +
				"recupera Servizi Composti da inserire ...");

		List<AccordoServizioParteSpecifica> lst = reader.findAllServizi(lstIdAccordi);

		log.info("Inserimento ["+lst.size()+"] Servizi Composti...");
		writer.insertAllServizi(lst);
		log.info("Inserimento ["+lst.size()+"] Servizi Composti completato");

	}


	private void migraServiziCorrelatiComposti() throws Exception {

		log.info("Recupera IdAccordiComposti ...");
		// The composite accord ids are fetched again here as well, rather than passed in from
		// migraServiziComposti.
		List<IDAccordo> lstIdAccordi = reader.findIdAccordiComposti();
		log.info("Recuperati ["+ (lstIdAccordi != null ? lstIdAccordi.size(): 0)+ "] IdAccordiComposti, " +
				"recupera Servizi Correlati Composti da inserire ...");

		List<AccordoServizioParteSpecifica> lst = reader.findAllServiziCorrelati(lstIdAccordi);
		
		log.info("Inserimento ["+lst.size()+"] Servizi Correlati Composti...");
		writer.insertAllServizi(lst);
		log.info("Inserimento ["+lst.size()+"] Servizi Correlati Composti completato");

	}

	/**
	 * Called between the registry subjects and the non-composite common-part accords in migra,
	 * although it is declared further down.
	 */
	private void migraAccordiCooperazione() throws Exception {

		log.info("Recupera Accordi di Cooperazione da inserire ...");

		List<AccordoCooperazione> lst = reader.findAllAccordiCooperazione();

		log.info("Inserimento ["+lst.size()+"] Accordi di Cooperazione...");
		writer.insertAllAccordiCooperazione(lst);
		log.info("Inserimento ["+lst.size()+"] Accordi di Cooperazione completato");

	}

	private void migraSoggettiConfig() throws Exception {

		log.info("Recupera Soggetti (configurazione) da inserire ...");

		// The fully qualified name is needed because the imported Soggetto is the registry type,
		// not the configuration type.
		List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> lst = reader.findAllSoggettiConfig();

		log.info("Inserimento ["+lst.size()+"] Soggetti (configurazione)...");
		writer.insertAllSoggettiConfig(lst);
		log.info("Inserimento ["+lst.size()+"] Soggetti (configurazione) completato");

	}


	private void migraServiziApplicativi() throws Exception {

		log.info("Recupera Servizi Applicativi da inserire ...");

		// Applications are inserted after the connector properties and before the application and
		// delegated ports.
		List<ServizioApplicativo> lst = reader.findAllServiziApplicativi();


		log.info("Inserimento ["+lst.size()+"] Servizi Applicativi...");
		writer.insertAllServiziApplicativi(lst);
		log.info("Inserimento ["+lst.size()+"] Servizi Applicativi completato");

	}


	private void migraPorteApplicative() throws Exception {

		log.info("Recupera Porte Applicative da inserire ...");

		// The reader returns the ports already wrapped in PortaApplicativaV2Wrapper, and the
		// writer takes that wrapper type.
		List<PortaApplicativaV2Wrapper> lst = reader.findAllPorteApplicative();


		log.info("Inserimento ["+lst.size()+"] Porte Applicative...");
		writer.insertAllPorteApplicative(lst);
		log.info("Inserimento ["+lst.size()+"] Porte Applicative completato");

	}


	private void migraPorteDelegate() throws Exception {

		log.info("Recupera Porte Delegate da inserire ...");

		// Delegated ports are the last step in migra, so they are inserted after everything else.
		List<PortaDelegataV2Wrapper> lst = reader.findAllPorteDelegate();


		log.info("Inserimento ["+lst.size()+"] Porte Delegate...");
		writer.insertAllPorteDelegate(lst);
		log.info("Inserimento ["+lst.size()+"] Porte Delegate completato");

	}

	private void migraConnettoreProperties() throws Exception {

		log.info("Recupera Connettore Properties da inserire ...");

		// Runs after the configuration subjects and before the applications.
		List<ConnettoriProperty> lst = reader.findAllConnettoriProperties();


		log.info("Inserimento ["+lst.size()+"] Connettore Properties...");
		writer.insertAllConnettoreProperties(lst);
		log.info("Inserimento ["+lst.size()+"] Connettore Properties completato");

	}

}
