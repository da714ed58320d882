/*
 * Keeps host records persisted as one JSON array string under the networking.payload_hosts
 * preference. load replaces the in-memory list from that string; putHost and getOrCreateHost
 * change the list and call persist, which sorts, caps it at 100 entries and writes it back. hosts
 * is only assigned in load, so load must run before any lookup or put.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class HostStore extends BaseStore {
    public ArrayList hosts;

    public HostStore(AppPrefs appPrefs) {
        super(appPrefs);
    }

    @Override
    public final synchronized void load() {
        ParsedJsonArray hostsJson;
        AppPrefs appPrefs = this.prefs;
        // Reads under the prefs lock, the same lock persist takes when writing.
        synchronized (appPrefs) {
            String value = JsonHelper.asString(appPrefs.sharedPrefs.getAll().get("networking.payload_hosts"));
            hostsJson = JsonHelper.parseArray(value == null ? null : value, true);
        }
        this.hosts = HostRecord.fromJsonArray(hostsJson);
    }

    public final void persist() {
        Collections.sort(this.hosts, new HostComparator());
        // Entries are dropped from the end after sorting, so with 103 hosts the three that sort
        // last are removed.
        while (this.hosts.size() > 100) {
            ArrayList hosts = this.hosts;
            hosts.remove(hosts.size() - 1);
        }
        AppPrefs appPrefs = this.prefs;
        ArrayList arrayList = this.hosts;
        JsonArrayWrapper jsonArray = JsonArrayWrapper.createEmpty();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            HostInfo hostInfo = (HostInfo) it.next();
            if (hostInfo != null) {
                JsonObjectWrapper json = hostInfo.toJson();
                synchronized (jsonArray) {
                    jsonArray.addValue(json);
                }
            }
        }
        synchronized (appPrefs) {
            String string = jsonArray.toString();
            // apply writes asynchronously and reports no failure to the caller.
            appPrefs.sharedPrefs.edit().putString("networking.payload_hosts", string).apply();
        }
    }

    public final synchronized HostInfo getOrCreateHost(String str) {
        Iterator it = this.hosts.iterator();
        while (it.hasNext()) {
            HostInfo hostInfo = (HostInfo) it.next();
            // Matching is by exact host string; a miss creates a record with both numeric fields
            // zero.
            if (hostInfo.getHost().equals(str)) {
                return hostInfo;
            }
        }
        HostRecord hostRecord = new HostRecord(str, 0L, 0L);
        putHost(hostRecord);
        persist();
        return hostRecord;
    }

    public final void putHost(HostRecord hostRecord) {
        synchronized (this) {
            // Replacing in place keeps one record per host; a new host is appended and then placed
            // by the sort in persist.
            for (int i = 0; i < this.hosts.size(); i++) {
                if (((HostInfo) this.hosts.get(i)).getHost().equals(hostRecord.host)) {
                    this.hosts.set(i, hostRecord);
                    persist();
                    return;
                }
            }
            this.hosts.add(hostRecord);
            persist();
        }
    }
}
