/*
 * Declares renderer view operations: binding a model to a view, attaching a view, creating or
 * getting views, and reading view options.
 */
package unnamed;

import android.view.View;

public interface AdViewRenderer extends BaseRenderer {
   Object bindView(View view, ads_mobile_sdk.ty0 model, ViewRenderOptions options);

   Object attachView(View view, ViewBindRequest request);

   Object createView(ads_mobile_sdk.q64 request);

   Object getView(ads_mobile_sdk.q64 request);

   Object getViewOptions(ads_mobile_sdk.b01 source);
}
