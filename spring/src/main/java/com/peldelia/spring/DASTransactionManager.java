/*
 * Adapts Spring's PlatformTransactionManager to a transaction manager obtained from
 * TransactionManagerFactory, so Spring-driven transactions begin, commit and roll back through
 * that manager. getTransaction passes Spring's propagation behaviour and isolation level to begin,
 * then asks the manager for a status keyed by the configured data source's name.
 */
package com.peldelia.spring;

import com.allavan.common.transaction.ITransactionManager;
import com.allavan.common.transaction.TransactionManagerFactory;
import com.allavan.spring.DASDataSource;
import com.peldelia.ext.common.transaction.IExtendedTransactionManager;

import javax.sql.DataSource;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionException;
import org.springframework.transaction.TransactionStatus;

/**
 * 扩展spring的TransactionManager，这个类负责获的事务，当本地事务和外部事务组合时，
 * datasource使用的是DASDataSource，而不再使用spring过去的DataSource相关类，
 * 这是因为要统一使用do的事务机制
 * 
 */
public class DASTransactionManager implements PlatformTransactionManager {
	private DataSource dataSource;

	/**
	 * Fetched once when the instance is created; commit, getTransaction and rollback all go to
	 * this same manager.
	 */
	private ITransactionManager transactionManager  = TransactionManagerFactory.getTransactionManager();
	
	public void commit(TransactionStatus status) throws TransactionException {
		transactionManager.commit();
	}

	public TransactionStatus getTransaction(TransactionDefinition definition)
			throws TransactionException {
		// The array order is propagation behaviour first, isolation level second.
		transactionManager.begin(new int[]{definition.getPropagationBehavior(),definition.getIsolationLevel()});
		// Requires setDataSource to have been given a DASDataSource and the factory to return an
		// IExtendedTransactionManager, or a cast throws ClassCastException; an unset data source
		// throws NullPointerException here.
		return ((IExtendedTransactionManager)transactionManager).getTransactionStatus(((DASDataSource)dataSource).getDataSourceName());
	}

	public void rollback(TransactionStatus status) throws TransactionException {
		transactionManager.rollback();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
}
