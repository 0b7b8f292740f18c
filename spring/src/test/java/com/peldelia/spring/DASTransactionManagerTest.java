/*
 * Runs a TransactionTemplate from beans.xml whose begin, commit and rollback reach the host's
 * transaction manager, as its log lines show. A callback that returns must begin with the
 * definition logged as [3, 8], ask for the status of orders, and commit. A callback that throws
 * must roll back without committing and pass the exception on.
 */
package com.peldelia.spring;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.common.transaction.TransactionManagerFactory;
import com.peldelia.ext.common.transaction.IExtendedTransactionManager;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class DASTransactionManagerTest {

	@Rule
	public LogCapture log = new LogCapture();

	/**
	 * Each test instance builds its own context from beans.xml.
	 */
	private TransactionTemplate template = new ClassPathXmlApplicationContext("beans.xml").getBean(TransactionTemplate.class);

	@Test
	public void beginsWithDefinitionAndCommits() {
		TransactionStatus status = template.execute(new TransactionCallback<TransactionStatus>() {
			public TransactionStatus doInTransaction(TransactionStatus status) {
				return status;
			}
		});
		// The status handed to the callback must be the very object the host reports for orders.
		assertSame(((IExtendedTransactionManager) TransactionManagerFactory.getTransactionManager()).getTransactionStatus("orders"), status);
		assertTrue(log.text().contains("begin [3, 8]"));
		assertTrue(log.text().contains("status of orders"));
		assertTrue(log.text().contains("commit"));
	}

	@Test
	public void rollsBackWhenTheWorkFails() {
		try {
			template.execute(new TransactionCallback<Object>() {
				public Object doInTransaction(TransactionStatus status) {
					throw new IllegalStateException("failed");
				}
			});
			fail();
		} catch (IllegalStateException e) {
			assertTrue(log.text().contains("rollback"));
			assertFalse(log.text().contains("commit"));
		}
	}
}
