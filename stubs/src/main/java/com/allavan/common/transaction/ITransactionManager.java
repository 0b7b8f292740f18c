/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.common.transaction;

public interface ITransactionManager {

	void begin(int[] definition);

	void commit();

	void rollback();
}
