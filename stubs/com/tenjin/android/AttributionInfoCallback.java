/* Stand-in for the Tenjin attribution SDK: see TenjinSDK. */
package com.tenjin.android;

import java.util.Map;

public interface AttributionInfoCallback {

    void onSuccess(Map<String, String> data);
}
