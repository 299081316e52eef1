// Stand-in for the GcFramework SDK's payment callback.
package com.bradaza.gcframework.callback;

public interface GCFrameworkCallback {

	void onSuccess(String args);

	void onFailed(String args);

	void onCancel(String args);
}
