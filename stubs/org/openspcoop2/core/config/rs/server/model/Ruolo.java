// Stand-in for the configuration API's model type Ruolo (outside library, not available).
// The tool's code calls none of its members.
package org.openspcoop2.core.config.rs.server.model;

public class Ruolo {
}
