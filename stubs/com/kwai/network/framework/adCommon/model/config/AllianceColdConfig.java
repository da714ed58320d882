// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the cold config's CDN domains (per-country API hosts and CDN URLs).
package com.kwai.network.framework.adCommon.model.config;

import java.util.ArrayList;

import org.json.JSONObject;

public class AllianceColdConfig {
    public static class CdnDomainsConfig {
        public int version;
        public ArrayList<CdnConfigItem> configs;

        public JSONObject toJson() {
            return new JSONObject();
        }
    }

    public static class CdnConfigItem {
        public ArrayList<String> countries;
        public ArrayList<String> hosts;
        public ArrayList<String> cdnUrls;

        public void parseJson(JSONObject json) {
        }
    }
}
