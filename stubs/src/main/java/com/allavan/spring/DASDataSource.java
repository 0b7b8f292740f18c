/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.spring;

import org.springframework.jdbc.datasource.DelegatingDataSource;

/**
 * A named data source of the host; connections come from its target data source.
 */
public class DASDataSource extends DelegatingDataSource {

	private String dataSourceName;

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
}
