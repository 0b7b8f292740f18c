/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.common.transaction;

import org.springframework.transaction.TransactionStatus;

public interface IExtendedTransactionManager {

	TransactionStatus getTransactionStatus(String dataSourceName);
}
