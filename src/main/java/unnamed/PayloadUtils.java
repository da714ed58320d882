/*
 * Works on ad payloads and clicks. It draws a random redirect decision from a payload's filter
 * ratio, reads the ADX-Payload JSON to tag an adapter with a material preload value, and opens
 * URIs through ACTION_VIEW intents. handleClick combines the openers: it tries the bid's deeplink,
 * then its fallback, then the click URL by scheme. Null arguments and caught failures mostly end
 * in a false result or no action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.util.JumpUtils;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class PayloadUtils {
    /**
     * Returns 1 or 0. A missing ratio counts as 0 and a negative one is clamped to 0, so the
     * result is then always 0, while 100 or more always gives 1. For a ratio of 30, nextInt(100)
     * yields 0–99 and only 0–29 return 1, about 30% of calls.
     */
    public static int shouldRedirect(TPPayloadInfo tPPayloadInfo) {
        int i;
        if (tPPayloadInfo == null || tPPayloadInfo.getExt() == null || tPPayloadInfo.getExt().getAuto_redirect() == null) {
            i = 0;
        } else {
            i = tPPayloadInfo.getExt().getAuto_redirect().getFilter_ratio();
        }
        if (i >= 100) {
            return 1;
        }
        if (i < 0) {
            i = 0;
        }
        return new Random().nextInt(100) >= i ? 0 : 1;
    }

    public static void openPrivacyPolicy(Context context) {
        if (context == null) {
            return;
        }
        openBrowser(context, JumpUtils.getJumpPrivacyUrl(context));
    }

  public static void preloadMaterial(TPBaseAdapter tpBaseAdapter, Context context, Map<String, String> map) {
    String packageName;
    if (context == null || map == null) {
      return;
    }
    // Without a non-empty ADX-Payload entry nothing happens. The payload is parsed as
    // TPPayloadInfo with Gson, and a parse failure counts as a missing payload.
    String adx_payload = map.get("ADX-Payload");
    if (TextUtils.isEmpty(adx_payload)) {
      return;
    }
    try {
      TPPayloadInfo payloadInfo = null;
      try {
        if (!TextUtils.isEmpty(adx_payload)) {
          payloadInfo = new com.google.gson.Gson().fromJson(adx_payload, TypeToken.get(TPPayloadInfo.class));
        }
      } catch (Exception ignore) {
      }
      if (payloadInfo == null) {
        return;
      }
      try {
        packageName = null;
        // The package name comes only from the bundle of the first bid of the first seat bid. Any
        // missing level or exception leaves it null and ends the method.
        ArrayList<TPPayloadInfo.SeatBid> seat_bid = payloadInfo.getSeatBid();
        if (seat_bid != null && !seat_bid.isEmpty()) {
          TPPayloadInfo.SeatBid seatBid = seat_bid.get(0);
          if (seatBid != null) {
            ArrayList<TPPayloadInfo.SeatBid.Bid> bidList = seatBid.getBid();
            if (bidList != null && !bidList.isEmpty()) {
              TPPayloadInfo.SeatBid.Bid bid = bidList.get(0);
              if (bid != null) {
                String bundle = bid.getBundle();
                if (!TextUtils.isEmpty(bundle)) {
                  packageName = bundle;
                }
              }
            }
          }
        }
      } catch (Exception ignore) {
        packageName = null;
      }
      if (TextUtils.isEmpty(packageName)) {
        return;
      }
      // Starts at -1, so a missing ext or tp, or an exception, matches neither strategy and leaves
      // the adapter untouched.
      int type = -1;
      try {
        TPPayloadInfo.Ext ext = payloadInfo.getExt();
        if (ext != null) {
          TPPayloadInfo.Ext.Tp tp_ext = ext.getTp();
          if (tp_ext != null) {
            type = tp_ext.getMaterial_preload_strategy();
          }
        }
      } catch (Exception ignore) {
      }
      // Strategy 0 writes 100 without checking the device.
      if (type == 0) {
        if (tpBaseAdapter != null) {
          HashMap<String, Object> customEventMap = new HashMap<String, Object>();
          customEventMap.put("material_preload_strategy", "100");
          tpBaseAdapter.setNetworkhashMap(customEventMap);
        }
      } else if (type == 1) {
        String strategyValue = null;
        boolean isInstalled;
        if (!TextUtils.isEmpty(packageName)) {
          try {
            isInstalled = context.getPackageManager().getPackageInfo(packageName, 0) != null;
            strategyValue = isInstalled ? "101" : "102";
          } catch (Exception ignore) {
            strategyValue = "102";
          }
        }
        if (tpBaseAdapter == null || TextUtils.isEmpty(strategyValue)) {
          return;
        }
        HashMap<String, Object> customEventMap = new HashMap<String, Object>();
        customEventMap.put("material_preload_strategy", strategyValue);
        tpBaseAdapter.setNetworkhashMap(customEventMap);
      }
    } catch (Exception ignore) {
    }
  }

    /**
     * The BROWSABLE category limits the choice to activities that accept links from a browser.
     * 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start the
     * activity. A missing handler or other failure is printed and returns false.
     */
    public static boolean openBrowser(Context context, String str) {
        if (TextUtils.isEmpty(str) || context == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setFlags(268435456);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The bid's deeplink wins first. Next comes a non-empty fallback: one starting with http opens
     * in a browser, any other opens as a deep link. Last comes str by scheme. Once str is
     * non-empty, the method returns true even if the market or plain deep link fails to open; only
     * an empty str or an exception returns false.
     */
    public static boolean handleClick(Context context, String str, TPPayloadInfo.SeatBid.Bid bid, ParamBuilder paramBuilder) {
        try {
            if (bid != null && bid.getExt() != null && openDeepLink(context, bid.getExt().getDeeplink())) {
                return true;
            }
            if (bid != null && bid.getExt() != null) {
                String fallback = bid.getExt().getFallback();
                if ((!TextUtils.isEmpty(fallback) && context != null) ? fallback.startsWith("http") ? openBrowser(context, fallback) : openDeepLink(context, fallback) : false) {
                    return true;
                }
            }
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            if (str.startsWith("market:")) {
                openDeepLink(context, str);
                return true;
            }
            if (paramBuilder != null) {
                InnerBannerMgr innerBannerMgr = (InnerBannerMgr) paramBuilder.bannerManager;
                if (str.contains("mraid://open") && innerBannerMgr.d() != 1) {
                    InnerBannerMgr.a(innerBannerMgr, str);
                    return true;
                }
            }
            if (str.startsWith("http")) {
                openBrowser(context, str);
                return true;
            }
            openDeepLink(context, str);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Like openBrowser but without the BROWSABLE category, so any activity that handles the URI
     * can be chosen.
     */
    public static boolean openDeepLink(Context context, String str) {
        if (TextUtils.isEmpty(str) || context == null) {
            return false;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.setFlags(268435456);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
    }
}
