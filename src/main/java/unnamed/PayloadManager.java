/*
 * Sends payloads to network endpoints, choosing the URL from override entries and tracking
 * per-host success and failure times. sendPayload matches the payload's id against the entries set
 * by updateItems, picks the best URL by host health, merges the payload URL's query onto it and
 * transmits with retry waits from config. It then records the outcome in the host status store and
 * decides whether to retry at once with another URL. The instance lock guards the entry list and
 * each read-then-write of host status.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PayloadManager {
    public final DependencyRegistry registry;
    public final UrlPolicy urlPolicy;
    /**
     * Combined override entries read by sendPayload, rebuilt as a whole under the lock by
     * updateItems from urlEntries followed by extraEntries.
     */
    public final ArrayList pendingUrls = new ArrayList();
    public List<EndpointOverride> urlEntries = null;
    public ArrayList extraEntries = null;

    public static final Logger2 logger;

    static {
        LogFormatter formatter = ThrowableFormatter.INSTANCE.formatter;
        logger = new Logger2("Base", "PayloadManager");
    }

    public PayloadManager(DependencyRegistry registry, UrlPolicy urlPolicy) {
        this.registry = registry;
        this.urlPolicy = urlPolicy;
    }

    /**
     * Appends every query parameter of extraUri to uri, keeping existing and repeated ones: a=1
     * merged with b=2&b=3 gives a=1&b=2&b=3. A null or empty extra returns uri unchanged, and an
     * empty uri returns extra as is.
     */
    public static Uri mergeUrl(Uri uri, Uri extraUri) {
        if (extraUri == null || Uri.EMPTY.equals(extraUri)) {
            return uri;
        }
        if (Uri.EMPTY.equals(uri)) {
            return extraUri;
        }
        Uri.Builder builder = uri.buildUpon();
        for (String name : extraUri.getQueryParameterNames()) {
            for (String value : extraUri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build();
    }

    /**
     * A non-empty kva_host query parameter overrides the URI's own host, so status is tracked
     * under that name; a URI with neither yields the empty string.
     */
    public static String resolveHost(Uri uri) {
        String queryParameter = uri.getQueryParameter("kva_host");
        if (!StringChecks.isNullOrEmpty(queryParameter)) {
            return queryParameter;
        }
        String host = uri.getHost();
        return host != null ? host : "";
    }

    /**
     * Prefers the first healthy URL in list order, then the first not in backoff, then the first
     * after sorting with HostStatusComparator; the list must be non-empty, since the last step
     * reads index 0.
     */
    public final Uri pickBestUrl(List list) {
        ArrayList statuses = pairUrlsWithStatus(list);
        Iterator it = statuses.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            if (((HostStatus) pair.second).isHealthy()) {
                return (Uri) pair.first;
            }
        }
        Iterator it2 = statuses.iterator();
        while (it2.hasNext()) {
            Pair pair2 = (Pair) it2.next();
            if (!((HostStatus) pair2.second).isInBackoff()) {
                return (Uri) pair2.first;
            }
        }
        ArrayList sorted = new ArrayList(statuses);
        Collections.sort(sorted, new HostStatusComparator());
        return (Uri) ((Pair) sorted.get(0)).first;
    }

    public final ArrayList pairUrlsWithStatus(List list) {
        ArrayList result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            String host = resolveHost(uri);
            HostStatus status = this.registry.getHostStatusStore().getStatus(host);
            result.add(new Pair(uri, status));
        }
        return result;
    }

    /**
     * Replaces the override entries; later sendPayload calls see the new set because both methods
     * hold the same lock.
     */
    public final synchronized void updateItems(List<EndpointOverride> list) {
        this.urlEntries = list;
        ArrayList entries = this.pendingUrls;
        entries.clear();
        List<EndpointOverride> current = this.urlEntries;
        if (current != null) {
            entries.addAll(current);
        }
        ArrayList extras = this.extraEntries;
        if (extras != null) {
            entries.addAll(extras);
        }
    }

    public final TransmitOutcome sendPayload(long startTime, Payload payload, Context context, int attempt) {
        PayloadDescriptor descriptor = payload.getDescriptor();
        Uri url = payload.getUrl();
        Pair pair = null;
        synchronized (this) {
            Iterator it = this.pendingUrls.iterator();
            while (it.hasNext()) {
                EndpointOverride entry = (EndpointOverride) it.next();
                // The first entry that is valid, lists this payload's id and has an empty or
                // matching filter wins; later matches are ignored.
                if (entry.isValid() && entry.getIds().contains(descriptor.id)) {
                    String filter = entry.getFilter();
                    if (StringChecks.isNullOrEmpty(filter) || this.urlPolicy.matches(filter)) {
                        List list = entry.getUrls();
                        pair = new Pair(mergeUrl(pickBestUrl(list), url), list);
                        break;
                    }
                }
            }
            // With no matching entry the descriptor's default URL is used with an empty
            // alternative list, which later rules out rotation.
            if (pair == null) {
                pair = new Pair(mergeUrl(descriptor.defaultUrl, url), Collections.emptyList());
            }
        }
        Logger2 log = logger;
        log.log(3, "Sending " + descriptor.id + " at " + TimeUtils.elapsedSecondsSince(startTime) + " seconds to " + pair.first);
        Uri uri = (Uri) pair.first;
        JsonArrayView retryWaits = this.registry.getConfigProvider().getConfig().networking.retryWaits;
        ArrayList waits = new ArrayList();
        for (int i2 = 0; i2 < retryWaits.length(); i2++) {
            Double wait = retryWaits.getDouble(i2);
            if (wait != null) {
                waits.add(wait);
            }
        }
        // Null config entries are skipped; if none remain, the defaults of 7, 30, 300 and 1800
        // seconds are used.
        if (waits.isEmpty()) {
            waits.add(Double.valueOf(7.0d));
            waits.add(Double.valueOf(30.0d));
            waits.add(Double.valueOf(300.0d));
            waits.add(Double.valueOf(1800.0d));
        }
        double[] waitSeconds = new double[waits.size()];
        for (int i3 = 0; i3 < waitSeconds.length; i3++) {
            Double wait = (Double) waits.get(i3);
            waitSeconds[i3] = wait != null ? wait.doubleValue() : 0.0d;
        }
        long[] waitMillis = new long[waitSeconds.length];
        for (int i4 = 0; i4 < waitSeconds.length; i4++) {
            // Seconds become rounded milliseconds, so 7 becomes 7000 and 0.0015 becomes 2.
            waitMillis[i4] = Math.round(waitSeconds[i4] * 1000.0d);
        }
        TransmitResult result = payload.transmit(context, uri, attempt, waitMillis);
        log.log(3, "Completed " + descriptor.id + " at " + TimeUtils.elapsedSecondsSince(startTime) + " seconds with a network duration of " + (result.durationMillis / 1000.0d) + " seconds");
        if (result.success) {
            Uri succeededUri = (Uri) pair.first;
            // On success the host gets a success time of now, and its last failure time is carried
            // over.
            synchronized (this) {
                String host = resolveHost(succeededUri);
                HostStatus status = this.registry.getHostStatusStore().getStatus(host);
                String hostName = status.getHost();
                long now = System.currentTimeMillis();
                long lastFailureTime = status.getLastFailureTime();
                HostStatusRecord record = new HostStatusRecord(hostName, now, lastFailureTime);
                DependencyRegistry dependencyRegistry = this.registry;
                dependencyRegistry.getHostStatusStore().putStatus(record);
            }
            return result;
        }
        Uri failedUri = (Uri) pair.first;
        // On failure it is the reverse: the last success time is kept and the failure time becomes
        // now.
        synchronized (this) {
            String host = resolveHost(failedUri);
            HostStatus status = this.registry.getHostStatusStore().getStatus(host);
            String hostName = status.getHost();
            long lastSuccessTime = status.getLastSuccessTime();
            long now = System.currentTimeMillis();
            HostStatusRecord record = new HostStatusRecord(hostName, lastSuccessTime, now);
            DependencyRegistry dependencyRegistry = this.registry;
            dependencyRegistry.getHostStatusStore().putStatus(record);
        }
        // Another URL can be tried at once if one of the alternatives is healthy or not backing off.
        boolean canRotate = false;
        List urls = (List) pair.second;
        // Rotation needs at least two alternatives, and the check covers the whole list, including
        // the URL that just failed.
        if (urls.size() > 1) {
            synchronized (this) {
                for (Object o : pairUrlsWithStatus(urls)) {
                    Pair statusPair = (Pair) o;
                    if (((HostStatus) statusPair.second).isHealthy() || !((HostStatus) statusPair.second).isInBackoff()) {
                        canRotate = true;
                        break;
                    }
                }
            }
        }
        boolean shouldRetry = canRotate || result.shouldRetry;
        // A rotation overrides the transmit's own retry decision and uses -1 as the delay;
        // otherwise the transmit's values pass through unchanged.
        long retryDelay = canRotate ? -1L : result.retryDelayMillis;
        if (shouldRetry) {
            log.warn(canRotate ? "Transmit failed, retrying immediately with rotated URL" : ("Transmit failed, retrying after " + (retryDelay / 1000.0d) + " seconds"));
        } else {
            log.warn("Transmit failed, out of attempts after " + attempt + " attempts");
        }
        // Returns a new result that keeps the transmit's success, status, duration, response and
        // exception but carries the adjusted retry fields.
        return TransmitResult.create(result.success, result.statusCode, result.durationMillis, shouldRetry, retryDelay, result.response, result.exception);
    }
}
