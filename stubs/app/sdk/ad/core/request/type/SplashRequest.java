/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core.request.type;

import app.sdk.ad.core.AdPlacement;
import app.sdk.ad.core.AdRequest;

import android.app.Activity;

public class SplashRequest extends AdRequest {

    public SplashRequest(AdPlacement placement, Activity activity) {
        super(placement, activity);
    }
}
