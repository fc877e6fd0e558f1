/*
 * Validates a URL string and then opens it through an ACTION_VIEW intent. open() re-runs the
 * validation itself, so callers need not check first; both methods report problems as false
 * instead of throwing.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URI;
import java.util.Locale;

/**
 * Link validation and opening that must never crash on malformed URLs
 * or a missing external handler.
 */
public final class SafeLinks {

    private SafeLinks() {
    }

    public static boolean isValidWebUrl(String rawUrl) {
        if (rawUrl == null) return false;
        String url = rawUrl.trim();
        if (url.isEmpty()) return false;
        try {
            // Malformed input such as spaces in the path throws URISyntaxException, which the
            // catch turns into false.
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            if (scheme == null) return false;
            scheme = scheme.toLowerCase(Locale.ROOT);
            if (scheme.equals("http") || scheme.equals("https")) {
                String host = uri.getHost();
                return host != null && !host.isEmpty();
            }
            if (scheme.equals("market")) {
                String specific = uri.getSchemeSpecificPart();
                return specific != null && !specific.isEmpty();
            }
            return false;
        } catch (Exception ignored) {
            // Invalid URLs must not escape into the UI/runtime.
            return false;
        }
    }

    public static boolean open(Context context, String rawUrl) {
        if (context == null || !isValidWebUrl(rawUrl)) return false;
        try {
            // Trimming here matches the trimmed string that was validated.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl.trim())));
            return true;
        } catch (ActivityNotFoundException | SecurityException ignored) {
            return false;
        }
    }
}
