-- Configurazione di una sorgente (1.4 o 2.1), sulle tabelle dello schema.
INSERT INTO pdd (id, nome, tipo) VALUES (1, 'PdDEnte', 'operativo');
INSERT INTO pdd (id, nome, tipo) VALUES (2, 'PdDComune', 'esterno');

INSERT INTO soggetti (id, nome_soggetto, tipo_soggetto, identificativo_porta, server, tipo_connettore, url_connettore, is_router, is_default) VALUES (1, 'Ente', 'SPC', 'EnteSPCoopIT', 'PdDEnte', 'http', 'http://ente/pdd', 1, 1);
INSERT INTO soggetti (id, nome_soggetto, tipo_soggetto, identificativo_porta, server, tipo_connettore, url_connettore, is_router, is_default) VALUES (2, 'Comune', 'SPC', 'ComuneSPCoopIT', 'PdDComune', 'http', 'http://comune/pdd', 0, 0);
INSERT INTO soggetti (id, nome_soggetto, tipo_soggetto, identificativo_porta, server, is_router, is_default) VALUES (3, 'Proxy', 'PROXY', 'ProxySPCoopIT', NULL, 0, 1);

INSERT INTO accordi_cooperazione (id, nome, versione, id_referente) VALUES (1, 'Cooperazione', '1', 1);
INSERT INTO accordi_cooperazione (id, nome, versione, id_referente) VALUES (2, 'Intesa', '2', 2);

INSERT INTO accordi (id, nome, versione, id_referente, id_accordo_cooperazione) VALUES (1, 'AnagrafeAPI', '1', 1, NULL);
INSERT INTO accordi (id, nome, versione, id_referente, id_accordo_cooperazione) VALUES (2, 'TributiAPI', NULL, 2, NULL);
INSERT INTO accordi (id, nome, versione, id_referente, id_accordo_cooperazione) VALUES (3, 'CompostoAPI', '1', 1, 1);
INSERT INTO accordi (id, nome, versione, id_referente, id_accordo_cooperazione) VALUES (4, 'SenzaReferenteAPI', '1', NULL, 2);
INSERT INTO accordi_azioni (id_accordo, nome) VALUES (1, 'ricerca');
INSERT INTO accordi_azioni (id_accordo, nome) VALUES (1, 'modifica');
INSERT INTO accordi_azioni (id_accordo, nome) VALUES (3, 'composta');

INSERT INTO servizi (id, tipo_servizio, nome_servizio, id_soggetto, id_accordo, servizio_correlato, tipo_connettore, url_connettore) VALUES (1, 'SPC', 'Anagrafe', 1, 1, 0, 'http', 'http://ente/anagrafe');
INSERT INTO servizi (id, tipo_servizio, nome_servizio, id_soggetto, id_accordo, servizio_correlato, tipo_connettore, url_connettore) VALUES (2, 'SPC', 'AnagrafeRisposta', 2, 1, 1, 'http', 'http://comune/risposta');
INSERT INTO servizi (id, tipo_servizio, nome_servizio, id_soggetto, id_accordo, servizio_correlato) VALUES (3, 'SPC', 'Tributi', 2, 2, 0);
INSERT INTO servizi (id, tipo_servizio, nome_servizio, id_soggetto, id_accordo, servizio_correlato) VALUES (4, 'SPC', 'Composto', 1, 3, 0);
INSERT INTO servizi (id, tipo_servizio, nome_servizio, id_soggetto, id_accordo, servizio_correlato) VALUES (5, 'SPC', 'CompostoRisposta', 2, 3, 1);
INSERT INTO servizi_fruitori (id_servizio, id_soggetto) VALUES (1, 2);
INSERT INTO servizi_fruitori (id_servizio, id_soggetto) VALUES (3, 1);

INSERT INTO servizi_applicativi (id, nome, id_soggetto, utente, password, url_connettore) VALUES (1, 'Gestionale', 1, 'gestionale', 'segreta', 'http://ente/gestionale');
INSERT INTO servizi_applicativi (id, nome, id_soggetto, utente, password, url_connettore) VALUES (2, 'Protocollo', 2, 'protocollo', 'riservata', 'http://comune/protocollo');

INSERT INTO porte_applicative (id, nome_porta, id_soggetto, tipo_servizio, nome_servizio, azione) VALUES (1, 'PA_Anagrafe', 1, 'SPC', 'Anagrafe', 'ricerca');
INSERT INTO porte_applicative (id, nome_porta, id_soggetto, tipo_servizio, nome_servizio, azione) VALUES (2, 'PA_Tributi', 2, 'SPC', 'Tributi', NULL);
INSERT INTO porte_applicative_sa (id_porta, id_servizio_applicativo) VALUES (1, 1);
INSERT INTO porte_applicative_sa (id_porta, id_servizio_applicativo) VALUES (2, 2);

INSERT INTO porte_delegate (id, nome_porta, location, id_soggetto, tipo_soggetto_erogatore, nome_soggetto_erogatore, tipo_servizio, nome_servizio, azione, autenticazione, autorizzazione) VALUES (1, 'PD_Anagrafe', 'pd/anagrafe', 2, 'SPC', 'Ente', 'SPC', 'Anagrafe', 'ricerca', 'ssl', 'openspcoop');
INSERT INTO porte_delegate (id, nome_porta, location, id_soggetto, tipo_soggetto_erogatore, nome_soggetto_erogatore, tipo_servizio, nome_servizio, azione, autenticazione, autorizzazione) VALUES (2, 'PD_Tributi', NULL, 1, 'SPC', 'Comune', 'SPC', 'Tributi', NULL, 'basic', NULL);
INSERT INTO porte_delegate (id, nome_porta, location, id_soggetto, tipo_soggetto_erogatore, nome_soggetto_erogatore, tipo_servizio, nome_servizio, azione, autenticazione, autorizzazione) VALUES (3, 'PD_Esterno', 'pd/esterno', 1, 'SPC', 'Esterno', 'SPC', 'Catasto', NULL, 'none', 'xacml');
INSERT INTO porte_delegate_sa (id_porta, id_servizio_applicativo) VALUES (1, 2);
INSERT INTO porte_delegate_sa (id_porta, id_servizio_applicativo) VALUES (2, 1);

INSERT INTO pa_correlazione_risposta (id_porta, nome_elemento, mode_correlazione, pattern, identificazione_fallita) VALUES (1, 'idRisposta', 'contentBased', '//risposta/id', 'blocca');
INSERT INTO pa_correlazione_risposta (id_porta, nome_elemento, mode_correlazione, pattern, identificazione_fallita) VALUES (1, 'esito', 'urlBased', '.*esito=([^&]*)', NULL);
INSERT INTO pd_correlazione_risposta (id_porta, nome_elemento, mode_correlazione, pattern, identificazione_fallita) VALUES (1, 'pratica', 'inputBased', NULL, 'accetta');

INSERT INTO connettori_properties (nome_connettore, path) VALUES ('CNT_Anagrafe', '/etc/anagrafe.properties');
INSERT INTO connettori_properties (nome_connettore, path) VALUES ('CNT_Tributi', '/etc/tributi.properties');
