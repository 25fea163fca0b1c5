/*
 * Holds the app's config values in a lazily built singleton. The constructor parses a raw JSON
 * resource into defaults, and values starts out as that same object. applyAttribution rebuilds
 * values from a fresh deep copy of defaults each time, so overrides from an earlier attribution
 * never stack. Every getter reads from values.
 */
package app.analytics;

import app.core.PrefStore;
import app.toolkit.base.util.JsonParser;

import android.content.Context;

import com.app.main.AppContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wgni.intelligentaccelerator.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import model.TopOnConfig;

/**
 * Remote config values, read once from the config that ships with the app (res/raw/remote_config.json).
 * An absent key reads as false, 0, empty or null.
 */
public class RemoteConfigManager {

    private static RemoteConfigManager instance;

    /**
     * Never changed after construction; each applyAttribution starts again from this object.
     */
    private final JsonObject defaults;

    private JsonObject values;

    public static synchronized RemoteConfigManager getInstance() {
        if (null == instance) {
            instance = new RemoteConfigManager(AppContext.getContext());
        }
        return instance;
    }

    private RemoteConfigManager(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.remote_config)) {
            defaults = JsonParser.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            // On an I/O failure instance stays unset, so getInstance throws and the next call
            // tries again.
            throw new IllegalStateException(e);
        }
        values = defaults;
    }

    /**
     * Lays the keys of the block named after the stored attribution over the defaults; without such
     * a block the defaults stand.
     */
    public void applyAttribution() {
        String attributeFrom = PrefStore.getAttributeFrom();
        JsonElement block = null == attributeFrom ? null : defaults.get(attributeFrom);

        // The copy keeps defaults intact. For example, if defaults hold isSplash true and the
        // Non-organic block holds isSplash false, values read false. Switching to organic, which
        // has no block, then reads true again.
        JsonObject applied = defaults.deepCopy();
        if (null != block && block.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : block.getAsJsonObject().entrySet()) {
                applied.add(entry.getKey(), entry.getValue());
            }
        }
        values = applied;
    }

    public boolean isAdEnabled() {
        return values.has("isAd") && values.get("isAd").getAsBoolean();
    }

    public boolean isSplashEnabled() {
        return values.has("isSplash") && values.get("isSplash").getAsBoolean();
    }

    public TopOnConfig getTopOnConfig() {
        // The JSON is re-parsed on every call, so each caller gets a newly built TopOnConfig.
        return values.has("toponCfg") ? JsonParser.fromJson(values.get("toponCfg").toString(), TopOnConfig.class) : null;
    }

    public long getActivateFiltAdShows() {
        return getLong("activateFiltAdShows");
    }

    public long getAttributionPlatform() {
        return getLong("attributionPlatform");
    }

    public String getAttributionApiKey() {
        return getString("attributionApiKey");
    }

    public String getAdjustEventKey2D() {
        return getString("adjustEventKey2D");
    }

    private long getLong(String key) {
        return values.has(key) ? values.get(key).getAsLong() : 0;
    }

    private String getString(String key) {
        return values.has(key) ? values.get(key).getAsString() : "";
    }
}
