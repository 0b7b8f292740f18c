/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.common.transaction;

import com.peldelia.ext.common.transaction.IExtendedTransactionManager;

import java.util.Arrays;
import java.util.logging.Logger;

import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.SimpleTransactionStatus;

/**
 * Holds the one transaction manager of the host, which logs each call.
 */
public class TransactionManagerFactory {

	private static final Logger log = Logger.getLogger(TransactionManagerFactory.class.getName());

	private static final ITransactionManager MANAGER = new HostTransactionManager();

	public static ITransactionManager getTransactionManager() {
		return MANAGER;
	}

	private static class HostTransactionManager implements ITransactionManager, IExtendedTransactionManager {

		private TransactionStatus status;

		public synchronized void begin(int[] definition) {
			log.info("begin " + Arrays.toString(definition));
			status = new SimpleTransactionStatus();
		}

		public synchronized void commit() {
			log.info("commit");
		}

		public synchronized void rollback() {
			log.info("rollback");
		}

		public synchronized TransactionStatus getTransactionStatus(String dataSourceName) {
			log.info("status of " + dataSourceName);
			return status;
		}
	}
}
