/*
 * Supplies one object per call, chosen by kind. Kind 0 returns SessionData.a(), and kind 1 builds
 * new AppPreferences from the application context got through App.Companion. Any other kind
 * returns hg4.a().
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.pro.presentation.app.App;
import com.google.firebase.sessions.SessionData;

public final class SessionDataProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public SessionDataProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return SessionData.a();
        }
        if (i == 1) {
            Context applicationContext = App.Companion.getAppContext();
            return new AppPreferences(applicationContext);
        }
        return yads.hg4.a();
    }
}
