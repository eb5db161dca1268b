/*
 * Loads the migration settings from a classpath properties file into one static instance that
 * other code reads through getInstance, so init must run before any getInstance call. The
 * constructor reads the source version first, because that version forms the key under which the
 * reader class name is looked up. It then requires a fixed set of keys, trims their values and
 * fails with a message naming any missing key. Default subjects are built from keys under the
 * "soggettoDefault." prefix, and only the migration type and the two metadata values are optional.
 */
package it.link.pdd.tools.migrazione_govway.properties;

import it.link.pdd.tools.migrazione_govway.utils.resources.PropertiesReader;
import it.link.pdd.tools.migrazione_govway.wrapper.IdSoggettoWrapper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MigrazioneProperties {
	
	/**
	 * Set only by init, which replaces it on each call; it stays null until the first successful
	 * init.
	 */
	private static MigrazioneProperties instance;
	private String configurazioneServiziReaderClass;
	private String configurazioneServiziReaderGovwayClass;
	private TIPO_MIGRAZIONE_SERVIZI tipoMigrazioneServizi;
	private boolean updateOnExists;
	private String reportFolder;
	private String protocollo;
	/**
	 * Stays null when the key is absent or blank, as does metadatiFruizioni.
	 */
	private String metadatiErogazioni;
	private String metadatiFruizioni;
	/**
	 * Never null after construction: an empty array when no default subject keys exist.
	 */
	private IdSoggettoWrapper[] idSoggettiDefault;
	private String tipoSoggettoReferenteDefault;
	private String nomeSoggettoReferenteDefault;
	
	/**
	 * Throws instead of returning null, so callers such as ReaderFactory fail with a clear message
	 * when init was skipped.
	 */
	public static MigrazioneProperties getInstance() throws Exception{
		if(instance==null)
			throw new Exception("Properties non inizializzate");
		return instance;
	}
	
	/**
	 * If the constructor throws, the assignment never happens and any earlier instance stays in
	 * place.
	 */
	public static void init(String propFile) throws Exception{
		instance = new MigrazioneProperties(propFile);
	}
	
	public MigrazioneProperties(String propFile) throws Exception {		
		Properties props = new Properties();
		// The leading "/" resolves the name from the classpath root, not from this class's
		// package. A missing resource gives a null stream, and load then fails with a generic
		// exception rather than one of the messages below.
		try(InputStream is = MigrazioneProperties.class.getResourceAsStream("/"+propFile)) {
			props.load(is);
		}
		
		String versione = props.getProperty("migrazione.versioneSorgente");
		if(versione==null){
			throw new Exception("Parametro [migrazione.versioneSorgente] non trovato nel file ["+propFile+"]");
		}
		
		// The version is trimmed before use, so a value of " 2.3 " selects the key
		// "configurazioneServiziReader.2.3.className".
		String classNameReader ="configurazioneServiziReader."+versione.trim()+".className";
		
		String configurazioneServiziReaderClassString = props.getProperty(classNameReader);
		if(configurazioneServiziReaderClassString==null){
			throw new Exception("Parametro ["+classNameReader+"] non trovato nel file ["+propFile+"]");
		}		
		this.configurazioneServiziReaderClass = configurazioneServiziReaderClassString.trim();
		
		String configurazioneServiziReaderGovwayClassString = props.getProperty("configurazioneServiziReaderGovway.className");
		if(configurazioneServiziReaderGovwayClassString==null){
			throw new Exception("Parametro [configurazioneServiziReaderGovway.className] non trovato nel file ["+propFile+"]");
		}	
		this.configurazioneServiziReaderGovwayClass = configurazioneServiziReaderGovwayClassString.trim();
		
		String updateOnExistsString = props.getProperty("updateOnExists");
		if(updateOnExistsString==null){
			throw new Exception("Parametro [updateOnExists] non trovato nel file ["+propFile+"]");
		}
		// parseBoolean gives true only for "true" in any letter case; any other text, such as
		// "yes" or "1", gives false.
		this.updateOnExists = Boolean.parseBoolean(updateOnExistsString.trim());
		
		String protocolloString = props.getProperty("protocollo");
		if(protocolloString==null){
			throw new Exception("Parametro [protocollo] non trovato nel file ["+propFile+"]");
		}
		this.protocollo = protocolloString.trim();
		
		String reportFolderString = props.getProperty("reportFolder");
		if(reportFolderString==null){
			throw new Exception("Parametro [reportFolder] non trovato nel file ["+propFile+"]");
		}
		this.reportFolder = reportFolderString.trim();
		
		this.idSoggettiDefault = this.getIdSoggettiDefault(props, "soggettoDefault.");
		
		String referenteTipoDefault = props.getProperty("soggettoReferenteDefault.tipo");
		if(referenteTipoDefault==null){
			throw new Exception("Parametro [soggettoReferenteDefault.tipo] non trovato nel file ["+propFile+"]");
		}
		this.tipoSoggettoReferenteDefault = referenteTipoDefault.trim();
		
		String referenteNomeDefault = props.getProperty("soggettoReferenteDefault.nome");
		if(referenteNomeDefault==null){
			throw new Exception("Parametro [soggettoReferenteDefault.nome] non trovato nel file ["+propFile+"]");
		}
		this.nomeSoggettoReferenteDefault = referenteNomeDefault.trim();
		
		// A missing key falls back to SPC. The value is neither trimmed nor case-folded, so "gw"
		// or "GW " makes valueOf throw, and the error is rethrown with the file name.
		String tipoMigrazioneServiziString = props.getProperty("govway.tipoMigrazioneServiziSPC");
		if(tipoMigrazioneServiziString==null){
			// DEFAULT
			this.tipoMigrazioneServizi = TIPO_MIGRAZIONE_SERVIZI.SPC;
		} else{
			try{
				this.tipoMigrazioneServizi = TIPO_MIGRAZIONE_SERVIZI.valueOf(tipoMigrazioneServiziString);
				if(this.tipoMigrazioneServizi==null){
					throw new Exception("Valore "+tipoMigrazioneServiziString+" non valido");
				}
			} catch(Exception e){
				throw new Exception("Parametro [tipoMigrazioneServizi] trovato nel file ["+propFile+"] non valido: "+e.getMessage());
			}
		}
		
		// Both metadata keys are optional, and a blank value is treated like an absent one.
		String metadatiErogazioniString = props.getProperty("metadati.erogazioni");
		if(metadatiErogazioniString!=null && !metadatiErogazioniString.trim().isEmpty()){
			this.metadatiErogazioni = metadatiErogazioniString.trim();
		}
		
		String metadatiFruizioniString = props.getProperty("metadati.fruizioni");
		if(metadatiFruizioniString!=null && !metadatiFruizioniString.trim().isEmpty()){
			this.metadatiFruizioni = metadatiFruizioniString.trim();
		}
		
	}

	// Keys are grouped by their first segment, which identifies the default subject
	private IdSoggettoWrapper[] getIdSoggettiDefault(Properties props, String prefix) throws Exception{
		// Holds one wrapper per subject group, keyed by the group's first key segment.
		Map<String,IdSoggettoWrapper> idSoggettiMap = new HashMap<>();
		
		PropertiesReader idSoggettiReader = new PropertiesReader(props, false);
		Properties idSoggettiProps = idSoggettiReader.readProperties(prefix);
		
		for (Object oKey : idSoggettiProps.keySet()) {
			String key= (String) oKey;
			String[] split = key.split("\\.");
			String soggetto = split[0];
			// With keys ente1.codicePorta and ente1.nomeSoggetto, group ente1 is built when its
			// first key is met, and the second key is skipped by this check.
			if(!idSoggettiMap.containsKey(soggetto)){
				PropertiesReader soggettoReader = new PropertiesReader(idSoggettiProps, false);
				Properties soggettoProperties = soggettoReader.readProperties(soggetto+".");
				idSoggettiMap.put(soggetto, this.getIdSoggetto(soggettoProperties,soggetto));
			}
		}
		
		// The emptiness check is needed because toArray on an empty map would return the size-one
		// array with a null slot. When the map is not empty, the result has exactly one entry per
		// group, in HashMap order rather than file order.
		if(!idSoggettiMap.isEmpty()){
			return idSoggettiMap.values().toArray(new IdSoggettoWrapper[1]);
		}
		
		return new IdSoggettoWrapper[0];
		
	}
	
	/**
	 * All three values are required and are kept untrimmed, unlike the top-level keys. The prefix
	 * is used only in the error messages.
	 */
	private IdSoggettoWrapper getIdSoggetto(Properties props, String prefix) throws Exception{
		String codicePorta = props.getProperty("codicePorta");
		if(codicePorta==null){
			throw new Exception("Codice porta non definito per soggetto di default ["+prefix+"]");
		}
		
		String nomeSoggetto = props.getProperty("nomeSoggetto");
		if(nomeSoggetto==null){
			throw new Exception("Nome soggetto non definito per soggetto di default ["+prefix+"]");
		}
		
		String tipoSoggetto = props.getProperty("tipoSoggetto");
		if(tipoSoggetto==null){
			throw new Exception("Tipo soggetto non definito per soggetto di default ["+prefix+"]");
		}
		
		IdSoggettoWrapper wrapper = new IdSoggettoWrapper();
		wrapper.setNome(nomeSoggetto);
		wrapper.setTipo(tipoSoggetto);
		wrapper.setCodicePorta(codicePorta);
		
		return wrapper;
		
	}

	/**
	 * SPC is the value used when govway.tipoMigrazioneServiziSPC is absent. valueOf accepts only
	 * these exact names.
	 */
	public enum  TIPO_MIGRAZIONE_SERVIZI{
		SPC,
		GW,
		SPC_E_GW;
	}

	public String getTipoSoggettoReferenteDefault() {
		return tipoSoggettoReferenteDefault;
	}

	public String getNomeSoggettoReferenteDefault() {
		return nomeSoggettoReferenteDefault;
	}

	public boolean isUpdateOnExists() {
		return updateOnExists;
	}

	public String getProtocollo() {
		return protocollo;
	}

	public IdSoggettoWrapper[] getIdSoggettiDefault() {
		return idSoggettiDefault;
	}

	public String getConfigurazioneServiziReaderClass() {
		return configurazioneServiziReaderClass;
	}

	public TIPO_MIGRAZIONE_SERVIZI getTipoMigrazioneServizi() {
		return tipoMigrazioneServizi;
	}

	public String getConfigurazioneServiziReaderGovwayClass() {
		return configurazioneServiziReaderGovwayClass;
	}

	public String getReportFolder() {
		return reportFolder;
	}

	/**
	 * Lets the caller replace the report folder after loading; no other loaded value has a setter.
	 */
	public void setReportFolder(String reportFolder) {
		this.reportFolder = reportFolder;
	}

	public String getMetadatiFruizioni() {
		return metadatiFruizioni;
	}
	
	public String getMetadatiErogazioni() {
		return metadatiErogazioni;
	}
	
	
	
}
