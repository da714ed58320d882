// Stands in for the R8-renamed entry point of Glide (Glide.with) and its request manager, whose renamed
// fields hold the Glide instance (c) and the context (d); only the members VideoCompressionAdapter calls.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public final class a {
    public static final class RequestManager {
        public final Object c;
        public final Context d;

        RequestManager(Object glide, Context context) {
            this.c = glide;
            this.d = context;
        }
    }

    public static RequestManager c(View view) {
        return new RequestManager(null, view.getContext());
    }
}
