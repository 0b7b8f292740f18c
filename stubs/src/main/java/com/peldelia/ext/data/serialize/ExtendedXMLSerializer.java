/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.data.serialize;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;

/**
 * Writes an object as XML through java.beans.XMLEncoder.
 */
public class ExtendedXMLSerializer {

	private SerializeOption option;

	public void setOption(SerializeOption option) {
		this.option = option;
	}

	public String marshallToString(Object obj) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(obj);
		encoder.close();
		return out.toString();
	}
}
