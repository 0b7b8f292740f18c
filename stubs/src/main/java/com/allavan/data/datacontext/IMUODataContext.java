/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.data.datacontext;

public interface IMUODataContext {

	IUserObject getUserObject();
}
