/*
 * Stores the network host and CDN configuration in the alliance_sp_config preferences, and turns
 * it into a map of CdnConfigItem entries keyed "api" and "white". A read parses the stored JSON,
 * picks the item for the device's country or a GLOBAL item, then fills empty hosts and CDN URLs
 * from built-in defaults. Other methods persist the host map currently in use, and add the active
 * api CDN URLs to newly received configs before handing them to a background task.
 */
package com.kwai.network.common;

import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adRequest.info.DeviceInfo;
import com.kwai.network.framework.adRequest.info.GeoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ListUtils;
import unnamed.MapTask;
import unnamed.PayloadTask;

public final class NetIdcConfigManager {

    public static final NetIdcConfigManager INSTANCE = new NetIdcConfigManager();

    /**
     * Fallback hosts, copied into the api entry when the stored config supplies none.
     */
    public static final List<String> defaultApiHosts = ListUtils.listOf(new String[]{
            "api.alpha.example", "api.beta.example", "api.gamma.example"});

    /**
     * Fallback CDN URL list, copied into the api entry when it has no CDN URLs.
     */
    public static final List<String> defaultCdnUrls = ListUtils.singletonList(
            "https://cdn.example/livelist.json");

    /**
     * Saves the config as JSON under key_alliance_sp_cdn_domains_config. A null argument is only
     * logged, and any exception is logged and not thrown.
     */
    public static final void saveCdnDomainsConfig(final AllianceColdConfig.CdnDomainsConfig cdnDomains) {
        try {
            JSONObject logJson = cdnDomains != null ? cdnDomains.toJson() : null;
            AdLogger.debug("NetIdcStore",
                    "saveHostConfigByCdn to sp " + (logJson != null ? logJson.toString() : null));
            if (cdnDomains != null) {
                JSONObject saveJson = cdnDomains.toJson();
                SpUtils.putString("alliance_sp_config",
                        "key_alliance_sp_cdn_domains_config",
                        saveJson != null ? saveJson.toString() : null);
                AdLogger.debug("NetIdcStore", "saveHostConfigByCdn success");
            }
        } catch (Exception e) {
            AdLogger.error("NetIdcStore", "saveHostConfigByCdn error", e);
        }
    }

    /**
     * The country code comes from DeviceInfo geo data, upper-cased, or is "GLOBAL" when unknown.
     * Each item that lists this country and has at least one host becomes the api entry, so the
     * last such item wins. The last item listing GLOBAL is used only when no country match was
     * found. For example, country "br" with items [{countries:[BR], hosts:[]},
     * {countries:[GLOBAL], hosts:[h]}] returns the GLOBAL item.
     */
    public final Map<String, AllianceColdConfig.CdnConfigItem> selectCdnConfig(
            AllianceColdConfig.CdnDomainsConfig cdnDomainsConfig) {
        AllianceColdConfig.CdnConfigItem globalConfig = null;

        GeoInfo geoInfo = DeviceInfo.getInstance().geoInfo;
        String countryCode = geoInfo != null && geoInfo.countryCode != null
                ? geoInfo.countryCode.toUpperCase() : "GLOBAL";

        // A new map is built on every call, so callers may change the result.
        ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem> currentConfig =
                new ConcurrentHashMap<>();
        ArrayList<AllianceColdConfig.CdnConfigItem> arrayList = cdnDomainsConfig.configs;
        if (arrayList != null) {
            Iterator<AllianceColdConfig.CdnConfigItem> it = arrayList.iterator();
            while (it.hasNext()) {
                AllianceColdConfig.CdnConfigItem cdnConfigItem = it.next();
                if (cdnConfigItem != null) {
                    ArrayList<String> countries = cdnConfigItem.countries;
                    if (countries != null && countries.contains(countryCode)) {
                        ArrayList<String> apiHosts = cdnConfigItem.hosts;
                        if (!(apiHosts == null || apiHosts.isEmpty())) {
                            currentConfig.put("api", cdnConfigItem);
                            AdLogger.info("NetIdcStore", "getCurrentCountryConfig use " + countryCode);
                        }
                    }
                }
                // GLOBAL membership is checked for each item separately from the country match, so
                // a single item can fill both roles.
                ArrayList<String> countries = cdnConfigItem.countries;
                if (countries != null && countries.contains("GLOBAL")) {
                    globalConfig = cdnConfigItem;
                }
            }
        }

        // When nothing matched and there is no GLOBAL item either, the map is returned empty.
        if (currentConfig.isEmpty() && globalConfig != null) {
            currentConfig.put("api", globalConfig);
            AdLogger.info("NetIdcStore", "getCurrentCountryConfig use Global");
        }
        return currentConfig;
    }

    /**
     * Builds the effective map from preferences and ensures there is an "api" and a "white" entry,
     * filling any gaps with defaults.
     */
    public final Map<String, AllianceColdConfig.CdnConfigItem> readCdnConfig() {
        AllianceColdConfig.CdnDomainsConfig cdnDomainsConfig =
                new AllianceColdConfig.CdnDomainsConfig();
        try {
            // A missing preference gives "{}", which parses to version 0 and an empty list. If
            // parsing fails before the list is created, configs stays null and selection finds
            // nothing.
            String config = SpUtils.getString("alliance_sp_config",
                    "key_alliance_sp_cdn_domains_config", "{}");
            JSONObject json = new JSONObject(config);
            cdnDomainsConfig.version = json.optInt("version");
            cdnDomainsConfig.configs = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("configs");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    AllianceColdConfig.CdnConfigItem configItem =
                            new AllianceColdConfig.CdnConfigItem();
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed to parseJson.
                    configItem.parseJson(jsonArray.optJSONObject(i));
                    cdnDomainsConfig.configs.add(configItem);
                }
            }
        } catch (Exception e) {
            AdLogger.error("NetIdcStore", "readIDCConfig error", e);
        }

        Map<String, AllianceColdConfig.CdnConfigItem> cdnConfig =
                this.selectCdnConfig(cdnDomainsConfig);
        AdLogger.debug("NetIdcStore", "readIDCConfig = " + cdnConfig);

        AdLogger.info("NetIdcStore",
                "checkAndUpdateCdnDomainsConfig: API hosts:" +
                        (cdnConfig.get("api") != null ?
                                cdnConfig.get("api").hosts : null) + " cdn:" +
                        (cdnConfig.get("api") != null ?
                                cdnConfig.get("api").cdnUrls : null));

        // When no item was selected, an empty item tagged GLOBAL is inserted so the default hosts
        // and CDN URLs below have an entry to go into.
        if (cdnConfig.get("api") == null) {
            AllianceColdConfig.CdnConfigItem apiCdnConfigItem =
                    new AllianceColdConfig.CdnConfigItem();
            ArrayList countryList = new ArrayList<String>();
            countryList.add("GLOBAL");
            apiCdnConfigItem.countries = countryList;
            cdnConfig.put("api", apiCdnConfigItem);
        }
        AllianceColdConfig.CdnConfigItem apiCdnConfigItem = cdnConfig.get("api");
        // Hosts and CDN URLs are defaulted separately, so an item with hosts but no CDN URLs keeps
        // its hosts and receives only the default URL list.
        if (apiCdnConfigItem != null && (apiCdnConfigItem.hosts == null ||
                apiCdnConfigItem.hosts.isEmpty())) {
            AdLogger.info("NetIdcStore",
                    "checkAndUpdateCdnDomainsConfig: API hosts using default config");
            apiCdnConfigItem = cdnConfig.get("api");
            if (apiCdnConfigItem != null) {
                // A new ArrayList is filled, so later edits to this item's hosts do not touch the
                // shared default list.
                ArrayList<String> defaultHosts = new ArrayList<String>();
                defaultHosts.addAll(defaultApiHosts);
                apiCdnConfigItem.hosts = defaultHosts;
            }
        }
        if ((apiCdnConfigItem = cdnConfig.get("api")) != null && (apiCdnConfigItem.cdnUrls == null ||
                apiCdnConfigItem.cdnUrls.isEmpty())) {
            AdLogger.info("NetIdcStore",
                    "checkAndUpdateCdnDomainsConfig: API cdn using default config");
            apiCdnConfigItem = cdnConfig.get("api");
            if (apiCdnConfigItem != null) {
                ArrayList<String> defaultCdns = new ArrayList<String>();
                defaultCdns.addAll(defaultCdnUrls);
                apiCdnConfigItem.cdnUrls = defaultCdns;
            }
        }

        // selectCdnConfig only ever fills "api", so the "white" entry is built from fixed values
        // here on every read.
        AllianceColdConfig.CdnConfigItem whiteHostCdnConfigItem = cdnConfig.get("white");
        if (whiteHostCdnConfigItem == null || (whiteHostCdnConfigItem.hosts == null ||
                whiteHostCdnConfigItem.hosts.isEmpty())) {
            AdLogger.info("NetIdcStore",
                    "checkAndUpdateCdnDomainsConfig: WHITE_HOST hosts using default config");
            AllianceColdConfig.CdnConfigItem whiteHostCdnConfig =
                    new AllianceColdConfig.CdnConfigItem();
            ArrayList countryList = new ArrayList<String>();
            countryList.add("GLOBAL");
            whiteHostCdnConfig.countries = countryList;
            ArrayList whiteHosts = new ArrayList<String>();
            whiteHosts.add("web-beta.test.example");
            whiteHostCdnConfig.hosts = whiteHosts;
            ArrayList whiteCdnUrls = new ArrayList<String>();
            whiteCdnUrls.add("https://cdn.example/livelist.json");
            whiteHostCdnConfig.cdnUrls = whiteCdnUrls;
            cdnConfig.put("white", whiteHostCdnConfig);
        }

        return cdnConfig;
    }

    /**
     * Logs the map and passes it, wrapped in MapTask, to ThreadUtils.execute.
     */
    public final void saveCurrentHost(final Map<String, String> map) {
        AdLogger.debug("NetIdcStore", "saveCurrentUsingHost = " + map);
        ThreadUtils.execute(new MapTask(map, 1));
    }

    /**
     * Reads the in-use host map stored as JSON under net_idc_key_current_using. Any exception
     * during conversion is logged and leaves the map empty.
     */
    public final Map<String, String> readCurrentHost() {
        Map<String, String> currentHost = new ConcurrentHashMap<>();
        try {
            String config = SpUtils.getString("alliance_sp_config",
                    "net_idc_key_current_using", "");
            currentHost = new ConcurrentHashMap<>(JsonUtils.toStringMap(config));
        } catch (Exception e) {
            AdLogger.error("NetIdcStore", "readCurrentUsingHost error", e);
        }
        AdLogger.debug("NetIdcStore", "readCurrentUsingHost = " + currentHost);
        return currentHost;
    }

    /**
     * Adds the current api CDN URLs from IdcHostManager to every item of a received config, then
     * passes the config to a PayloadTask. A null or empty config list does nothing, and with no
     * current URLs the config is passed on unchanged.
     */
    public final void applyCdnConfigToHosts(final AllianceColdConfig.CdnDomainsConfig cdnDomainsConfig) {
        AdLogger.debug("NetIdcStore", "saveHostConfigByCdn " + cdnDomainsConfig);
        if (cdnDomainsConfig != null && cdnDomainsConfig.configs != null &&
                !cdnDomainsConfig.configs.isEmpty()) {
            AllianceColdConfig.CdnConfigItem apiConfig =
                    (AllianceColdConfig.CdnConfigItem) IdcHostManager.INSTANCE.getCdnConfigs().get("api");
            ArrayList<String> urls = apiConfig != null ? apiConfig.cdnUrls : null;
            if (urls != null && !urls.isEmpty() && cdnDomainsConfig != null) {
                ArrayList<AllianceColdConfig.CdnConfigItem> configs = cdnDomainsConfig.configs;
                if (configs != null) {
                    for (AllianceColdConfig.CdnConfigItem cdnConfigItem : configs) {
                        // URLs are appended without removing duplicates, so an item that already
                        // lists a current URL ends up holding it twice.
                        if (cdnConfigItem.cdnUrls == null) {
                            cdnConfigItem.cdnUrls = new ArrayList<String>();
                        }
                        ArrayList<String> mutableList = cdnConfigItem.cdnUrls;
                        if (mutableList != null) {
                            mutableList.addAll(urls);
                        }
                    }
                }
            }
            ThreadUtils.execute(new PayloadTask(cdnDomainsConfig, 3));
        }
    }

    /**
     * An empty map leaves the previously stored value in place, and any error is logged.
     */
    public static final void saveCurrentUsingHost(final Map map) {
        try {
            if (!map.isEmpty()) {
                SpUtils.putString("alliance_sp_config", "net_idc_key_current_using",
                        new JSONObject(map).toString());
            }
        } catch (Exception e) {
            AdLogger.error("NetIdcStore", "saveCurrentUsingHost error", e);
        }
    }

}
