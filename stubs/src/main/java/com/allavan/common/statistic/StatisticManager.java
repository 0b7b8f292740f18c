/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.common.statistic;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Logger;

/**
 * The monitoring entries open on the calling thread, most recent first; each push and pop is
 * logged.
 */
public class StatisticManager {

	private static final Logger log = Logger.getLogger(StatisticManager.class.getName());

	private static final ThreadLocal<Deque<StatisticMessage>> stack = new ThreadLocal<Deque<StatisticMessage>>() {
		protected Deque<StatisticMessage> initialValue() {
			return new ArrayDeque<StatisticMessage>();
		}
	};

	public static void push(StatisticMessage m) {
		stack.get().push(m);
		log.info("push " + m.type + " " + m.name + " request=" + m.requestID + " ip=" + m.requestIP + " user=" + m.userId);
	}

	public static void pop() {
		log.info("pop " + stack.get().pop().name);
	}
}
