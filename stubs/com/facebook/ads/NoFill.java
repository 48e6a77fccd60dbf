// Part of the Audience Network stand-in: with no ad server, every load is answered "no fill",
// after the caller's current work, through the listener that is set by then.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

final class NoFill {
    static void answer(final Ad ad, final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) current.onError(ad, AdError.NO_FILL);
        });
    }
}
