package com.moengage.core.model;

import com.moengage.core.manager.logger.Logger2;

import org.json.JSONObject;

/**
 * Holds the values for feature status like sdk enabled status.
 */
public final class FeatureStatus {

    private final boolean sdkEnabled;

    /**
     * Immutable; equality and hash depend only on sdkEnabled.
     */
    public FeatureStatus(boolean isSdkEnabled) {
        this.sdkEnabled = isSdkEnabled;
    }

    public final boolean getSdkEnabled() {
        return sdkEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeatureStatus)) return false;
        FeatureStatus featureStatus = (FeatureStatus) other;
        return sdkEnabled == featureStatus.sdkEnabled;
    }

    @Override
    public int hashCode() {
        // Matches equals: enabled hashes to 1, disabled to 0.
        return sdkEnabled ? 1 : 0;
    }

    @Override
    public String toString() {
        return "FeatureStatus(isSdkEnabled=" + sdkEnabled + ")";
    }

    /**
     * Parses the JSON object of the feature status to its equivalent object.
     * {"isSdkEnabled":true}
     */
    public static final FeatureStatusParser PARSER = new FeatureStatusParser();

    public static final class FeatureStatusParser {
        private FeatureStatusParser() {

        }

        /**
         * Builds the feature status from JSON; the SDK counts as enabled when the key is missing or parsing fails.
         */
        public final FeatureStatus parse(JSONObject json) {
            try {
                // A missing key or a non-boolean value gives true, so the SDK stays enabled by
                // default.
                boolean isSdkEnabled = json.optBoolean(
                        "isSdkEnabled", true
                );
                return new FeatureStatus(isSdkEnabled);
            } catch (Exception e) {
                Logger2.error("FeatureStatus fromJson() : ", e);
            }
            return new FeatureStatus(true);
        }
    }
}
