/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.data.datacontext;

/**
 * The data context of the calling thread: its request, and no user unless one is handed in.
 */
public class DataContextService implements IMUODataContext {

	private static final ThreadLocal<DataContextService> current = new ThreadLocal<DataContextService>() {
		protected DataContextService initialValue() {
			return new DataContextService();
		}
	};

	private final ContextStack contextStack = new ContextStack();

	private IUserObject userObject;

	public static DataContextService current() {
		return current.get();
	}

	public ContextStack getContextStack() {
		return contextStack;
	}

	public IMUODataContext getMUODataContext() {
		return this;
	}

	public IUserObject getUserObject() {
		return userObject;
	}

	public void setUserObject(IUserObject userObject) {
		this.userObject = userObject;
	}
}
