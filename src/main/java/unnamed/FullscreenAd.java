/*
 * Declares a fullscreen ad contract (event callback, immersive mode, show) and a static entry
 * point that loads app-open ads. loadAppOpenAd reads the SDK component and wraps the request, the
 * APP_OPEN format and false flags in provider objects. It combines these into an options factory,
 * a source factory and finally a loader factory. It then posts a task holding the loader and the
 * load callback to the SDK task runner.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import ads_mobile_sdk.lm0;

import android.app.Activity;

/** Defines the interface for a fullscreen advertisement. */
public interface FullscreenAd extends BaseAd {

  /**
   * Sets the event callback for this ad.
   *
   * @param fullScreenContentAdCallback the callback to set
   */
  void setAdEventCallback(AdEventCallback fullScreenContentAdCallback);

  /** Sets the ad SDK to immersive mode. */
  void setImmersiveMode();

  /**
   * Shows the ad.
   *
   * @param activity the foreground activity
   */
  void show(Activity activity);

  /** Loads app open ads. */
  public final class AppOpenAdLoader {

    public static void loadAppOpenAd(final AdRequest request, final AppOpenAdLoadCallback appOpenAdLoadCallback) {
      // The runner and the component both come from the object that z01.a() returns, cast to sg0;
      // a different runtime type fails with ClassCastException.
      ads_mobile_sdk.jo1 taskRunner =
          (ads_mobile_sdk.jo1) ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).E3.get();
      ads_mobile_sdk.sg0 component = ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).c;
      ads_mobile_sdk.a83 adFormat = ads_mobile_sdk.a83.APP_OPEN;
      // The same false value is wrapped twice below, once for the loader factory and once for the
      // options factory.
      Boolean disabled = Boolean.FALSE;
      ads_mobile_sdk.ak1 empty = EmptyInstances.EMPTY;
      // Three references to the shared empty instance form a placeholder triple, which reaches the
      // loader through its own provider.
      ads_mobile_sdk.d33 emptyTriple = new ads_mobile_sdk.d33(empty, empty, empty);
      ads_mobile_sdk.ap0 emptyTripleProvider = new ads_mobile_sdk.ap0(emptyTriple);
      InstanceProvider contextSource = component.I0;
      ads_mobile_sdk.fq contextFactory = new ads_mobile_sdk.fq(contextSource, 1);
      // One provider object is shared, so the options factory and the loader factory receive the
      // same contextProvider.
      ads_mobile_sdk.ap0 contextProvider = new ads_mobile_sdk.ap0(contextFactory);
      ads_mobile_sdk.ak1 formatInstance = ads_mobile_sdk.ak1.a(adFormat);
      ads_mobile_sdk.ak1 disabledInstance = ads_mobile_sdk.ak1.a(disabled);
      // The request is wrapped twice: once inside requestFactory for the options, and again as
      // loadRequestInstance for the loader.
      ads_mobile_sdk.ak1 requestInstance = ads_mobile_sdk.ak1.a(request);
      ads_mobile_sdk.pi0 requestFactory = new ads_mobile_sdk.pi0(requestInstance);
      ads_mobile_sdk.ak1 optionDisabledInstance = ads_mobile_sdk.ak1.a(disabled);
      lm0 optionSource = component.a1;
      InstanceProvider hSource = component.h;
      InstanceProvider tSource = component.t;
      ads_mobile_sdk.uf1 optionsFactory =
          new ads_mobile_sdk.uf1(
              optionDisabledInstance,
              empty,
              optionSource,
              formatInstance,
              requestFactory,
              contextProvider,
              hSource,
              tSource);
      ads_mobile_sdk.ap0 optionsProvider = new ads_mobile_sdk.ap0(optionsFactory);
      ads_mobile_sdk.ak1 loadRequestInstance = ads_mobile_sdk.ak1.a(request);
      ProviderSource defaultSource = StaticProviders.defaultSource;
      ads_mobile_sdk.ap0 defaultSourceProvider = new ads_mobile_sdk.ap0(defaultSource);
      lm0 uSource = component.u;
      ads_mobile_sdk.b33 sourceFactory = new ads_mobile_sdk.b33(uSource, defaultSourceProvider);
      ads_mobile_sdk.ap0 sourceProvider = new ads_mobile_sdk.ap0(sourceFactory);
      InstanceProvider r4Source = component.r4;
      // component.t is read a second time under another name, so the options factory and the
      // loader factory both get the t provider.
      InstanceProvider loaderTSource = component.t;
      InstanceProvider iSource = component.I;
      InstanceProvider dSource = component.d;
      ads_mobile_sdk.qg0 v1Source = component.v1;
      InstanceProvider k0Source = component.k0;
      ads_mobile_sdk.r03 loaderFactory =
          new ads_mobile_sdk.r03(
              r4Source,
              uSource,
              emptyTripleProvider,
              loaderTSource,
              iSource,
              contextProvider,
              formatInstance,
              dSource,
              disabledInstance,
              optionsProvider,
              loadRequestInstance,
              v1Source,
              sourceProvider,
              k0Source);
      // A fresh provider is built only to call get once. Its result, cast to q03, is the loader
      // handed to the posted task.
      ads_mobile_sdk.q03 adLoader = (ads_mobile_sdk.q03) new ads_mobile_sdk.ap0(loaderFactory).get();
      // The load itself runs as a task on the SDK's runner.
      taskRunner.a((Function1) new ads_mobile_sdk.xk(adLoader, appOpenAdLoadCallback, null));
    }
  }
}
