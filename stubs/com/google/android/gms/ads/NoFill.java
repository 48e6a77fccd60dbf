// Part of the Google Mobile Ads stand-in: with no ad server, every load is answered "no fill",
// after the caller's current work, through the listener that is set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

final class NoFill {
    static void answer(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }
}
