// Stand-in for the service beans' ProfiloEnum (outside library, not available).
// The tool's code names the type and uses none of its values.
package org.openspcoop2.utils.service.beans;

public enum ProfiloEnum {
}
