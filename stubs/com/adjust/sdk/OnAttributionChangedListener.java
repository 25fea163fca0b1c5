/* Stand-in for the Adjust attribution SDK: see Adjust. */
package com.adjust.sdk;

public interface OnAttributionChangedListener {

    void onAttributionChanged(AdjustAttribution attribution);
}
