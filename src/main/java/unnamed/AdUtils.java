/*
 * Static helpers that turn this SDK's request data into inputs for Google Mobile Ads mediation:
 * the banner size chosen behind a flag, the extras for each adapter, a string Bundle of request
 * fields, native ad options and the content rating. toBundle and getAdContentRating split the same
 * JSON object between them. The rating key is removed from the Bundle and read on its own, so a
 * caller needs both to get every field. Each method null-checks some of its arguments with
 * getClass(), which throws NullPointerException on null.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * 广告工具类：用于处理横幅尺寸、中介额外参数、请求数据转换及原生广告选项构建
 */
public abstract class AdUtils {

  /**
   * 解析横幅广告尺寸
   * @param adSize 原始广告尺寸
   * @param adRequest 广告请求信息
   * @param flags 全局配置
   * @return 调整后的广告尺寸
   * <p>逻辑:
   * 1. 如果开关启用且原始尺寸不是内联尺寸，取请求中的第一个广告尺寸
   * 2. 返回包含所提取尺寸的新AdSize
   */
  public static AdSize2 resolveBannerSize(AdSize2 adSize, ads_mobile_sdk.l2 adRequest, ads_mobile_sdk.ey0 flags) {
    adRequest.getClass();
    flags.getClass();

    // When the flag is off, the incoming size is returned unchanged, and that includes null.
    if ((Boolean) flags.a(Boolean.TRUE, "gads:use_ad_config_ad_size_for_banner_mediation:enabled", ads_mobile_sdk.ks.b)) {
      // 已是内联尺寸时直接使用
      if (adSize == null || !adSize.inline) {
        // A null or non-inline size is replaced by a new size built from the first entry of the
        // request's size list. If that list is empty, the original size, possibly null, is
        // returned as it is.
        ads_mobile_sdk.s2 firstAd =
            (ads_mobile_sdk.s2) CollectionUtils.firstOrNull(adRequest.g);
        if (firstAd != null) {
          adSize = new AdSize2(firstAd.a, firstAd.b);
        }
      }
    }

    return adSize;
  }

  /**
   * 获取适配器extra的便捷方法
   * @param accessTagAndClassName 适配器
   */
  public static Bundle getMediationExtras(MediationConfig adInfo,
                                          MediationExtrasReceiver accessTagAndClassName) {
    adInfo.getClass();
    // Extras are keyed by the adapter's runtime class name, so an adapter subclass does not find
    // extras stored under its parent class's name. A missing entry gives a new empty Bundle, never
    // null.
    Bundle extra = (Bundle) adInfo.networkExtras.get(accessTagAndClassName.getClass().getName());
    return extra == null ? new Bundle() : extra;
  }

  /**
   * 将请求数据转换为当前广告SDK的广告请求配置Bundle
   * @param fullRequestData 完整请求数据
   * @return 广告SDK可解析的Bundle格式
   */
  public static Bundle toBundle(JsonObjectNode fullRequestData) {
    fullRequestData.getClass();
    Bundle adRequestBundle = new Bundle();

    // Every member value is stored as a string. A member whose element makes asString throw
    // IllegalStateException is left out without any error, so the Bundle can hold fewer keys than
    // the JSON object.
    for (String key : (Iterable<String>) (Iterable) fullRequestData.members.keySet()) {
      try {
        ads_mobile_sdk.su1 parser = ads_mobile_sdk.su1.a;
        String adContentRatingStr = fullRequestData.getElement(key).asString();
        adRequestBundle.putString(key, adContentRatingStr);
      } catch (IllegalStateException ignore) {
      }
    }

    // 内容评级单独处理，不放入Bundle
    adRequestBundle.remove("max_ad_content_rating");

    return adRequestBundle;
  }

  /**
   * 构建原生广告选项
   * @param request 广告请求上下文
   * @return 构建好的NativeAdOptions
   */
  public static NativeAdOptions buildNativeAdOptions(NativeAdRequestContract request) {
    request.getClass();

    NativeAdOptions.Builder builder = new NativeAdOptions.Builder();

    // Set media aspect ratio
    AdOptions.Orientation mediaOrientation = request.getMediaOrientation();
    int mediaAspectRatio;

    // Each orientation maps to the matching SDK aspect-ratio constant. A null orientation makes
    // the switch throw NullPointerException. An unlisted value goes to
    // ErrorReporter.throwUnexpectedCase, and if that returns, the method returns null instead of
    // options.
    switch (mediaOrientation) {
      case LANDSCAPE:
        mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE;
        break;
      case PORTRAIT:
        mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT;
        break;
      case ANY:
        mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
        break;
      case SQUARE:
        mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE;
        break;
      case UNKNOWN:
        mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
        break;
      default:
        ErrorReporter.throwUnexpectedCase();
        return null;
    }

    builder.setMediaAspectRatio(mediaAspectRatio);

    // Set AdChoices placement
    AdPosition adPosition = request.getAdChoicesPosition();
    int adChoicesPlacement;

    // Placement follows the same rule: exactly four positions are accepted, and anything else
    // reports an unexpected case.
    switch (adPosition) {
      case BOTTOM_LEFT:
        adChoicesPlacement = NativeAdOptions.ADCHOICES_BOTTOM_LEFT;
        break;
      case BOTTOM_RIGHT:
        adChoicesPlacement = NativeAdOptions.ADCHOICES_BOTTOM_RIGHT;
        break;
      case TOP_LEFT:
        adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_LEFT;
        break;
      case TOP_RIGHT:
        adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT;
        break;
      default:
        ErrorReporter.throwUnexpectedCase();
        return null;
    }

    builder.setAdChoicesPlacement(adChoicesPlacement);

    // Set custom click action
    AdOptions.SwipeDirection customClickDirection = request.getSwipeDirection();
    // Zero means no custom swipe gesture, and a null or unlisted direction keeps it. Right, left,
    // up and down map to the separate bit values 1, 2, 4 and 8.
    int customClickAction = 0;

    if (customClickDirection != null) {
      switch (customClickDirection) {
        case RIGHT:
          customClickAction = 1;
          break;
        case LEFT:
          customClickAction = 2;
          break;
        case UP:
          customClickAction = 4;
          break;
        case DOWN:
          customClickAction = 8;
          break;
      }
    }

    builder.enableCustomClickGestureDirection(customClickAction, request.isTapAllowed());

    // Set mute this ad option
    builder.setRequestCustomMuteThisAd(request.isCustomMuteThisAdRequested());

    // Set video options
    VideoOptions videoOptions = null;
    VideoOptions2 videoConfig = request.getVideoConfig();
    // Video options are set only when the request carries a video config. Otherwise the builder
    // keeps its own defaults.
    if (videoConfig != null) {
      videoOptions = new VideoOptions.Builder()
          .setStartMuted(videoConfig.startMuted)
          .setClickToExpandRequested(videoConfig.clickToExpandRequested)
          .setCustomControlsRequested(videoConfig.customControlsRequested)
          .build();
    }

    if (videoOptions != null) {
      builder.setVideoOptions(videoOptions);
    }

    return builder.build();
  }

  /**
   * 获取广告内容评级
   * <p>请求数据中有该值时优先使用，否则使用广告请求信息中的值
   *
   * @param fullRequestData 完整请求参数
   * @param adCtx 广告请求信息
   * @return 广告内容评级字符串
   */
  public static String getAdContentRating(JsonObjectNode fullRequestData, AdRequestConfig adCtx) {
    fullRequestData.getClass();

    // The decision depends on the key being present, not on its value. A present key is answered
    // from the JSON even if asString gives null, and adCtx is then never consulted.
    if (fullRequestData.members.containsKey("max_ad_content_rating")) {
      ads_mobile_sdk.su1 parser = ads_mobile_sdk.su1.a;
      JsonElementNode adContentRatingElement =
          fullRequestData.getElement("max_ad_content_rating");

      return adContentRatingElement.asString();
    } else {
      return adCtx.requestInfo.maxAdContentRating;
    }
  }
}
