/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core.listener;

/**
 * The ad handed to the events.
 */
public class AdSdkClient {
}
