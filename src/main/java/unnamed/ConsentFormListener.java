/*
 * Holds three objects for one of two unrelated callbacks and forwards them, with the callback's
 * argument, to a static handler. Which interface method fires decides how the fields are cast, so
 * each instance is built for one callback only.
 */
package unnamed;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener, com.zmaticoo.sdk.video.exo.util.m {
    public final Object consentForm;
    public final Object callback;
    public final Object owner;

    public ConsentFormListener(Object consentForm, Object callback, Object owner) {
        this.consentForm = consentForm;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // In the load-failure path owner must be a FormError; the incoming formError is passed as
        // the fourth argument.
        com.applovin.impl.privacy.cmp.a.c((com.applovin.impl.privacy.cmp.a) consentForm,
                (com.applovin.impl.privacy.cmp.a.a_2) callback, (FormError) owner, formError);
    }

    @Override
    public void a(Object o) {
        com.zmaticoo.sdk.video.exo.analytics.d.b((com.zmaticoo.sdk.video.exo.analytics.a) consentForm,
                (com.zmaticoo.sdk.video.exo.source.j) callback, (com.zmaticoo.sdk.video.exo.source.o) owner,
                (com.zmaticoo.sdk.video.exo.analytics.b) o);
    }
}
