/* Stand-in for the Adjust attribution SDK: see Adjust. */
package com.adjust.sdk;

public class AdjustEvent {

    final String token;

    public AdjustEvent(String token) {
        this.token = token;
    }
}
