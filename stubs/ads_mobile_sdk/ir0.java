// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the event ids the SDK reports.
package ads_mobile_sdk;

public enum ir0 {
    EVENT_ID_UNSPECIFIED,
    EVENT_ID_DG_ENGINE_COMPOSE_STATE,
    EVENT_ID_DG_ENGINE_NULL_CLICK_SIGNALS,
    EVENT_ID_DG_ENGINE_NULL_HANDLE,
    EVENT_ID_DG_ENGINE_NULL_QUERY_SIGNALS,
    EVENT_ID_ORCAS_FETCHER_PROGRAM_SOCKET_EXCEPTION,
    EVENT_ID_ORCAS_FETCHER_PROGRAM_UNKNOWN_HOST_EXCEPTION,
    EVENT_ID_PRIMARY_UPDATE_PROGRAM_NOOP_LOCAL_PROGRAM_STILL_VALID
}
