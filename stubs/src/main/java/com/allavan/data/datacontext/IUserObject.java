/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.data.datacontext;

public interface IUserObject {

	String getUserRemoteIP();

	String getUserId();
}
