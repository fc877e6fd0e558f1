/*
 * Checks SafeLinks.isValidWebUrl. Links with spaces around them are trimmed, and https and market
 * links pass. Null, blank, a relative path, a scheme with no host, other schemes and a host
 * containing a space all fail.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SafeLinksTest {

    @Test
    public void acceptsTrimmedWebAndMarketLinksAndRefusesBlankRelativeHostlessMalformedAndOtherSchemes() {
        assertTrue(SafeLinks.isValidWebUrl("  https://example.com/privacy  "));
        assertTrue(SafeLinks.isValidWebUrl("market://details?id=com.example"));

        assertFalse(SafeLinks.isValidWebUrl(null));
        assertFalse(SafeLinks.isValidWebUrl("   "));
        assertFalse(SafeLinks.isValidWebUrl("/privacy.html"));
        assertFalse(SafeLinks.isValidWebUrl("https:foo"));
        assertFalse(SafeLinks.isValidWebUrl("javascript:alert(1)"));
        assertFalse(SafeLinks.isValidWebUrl("http://bad host/"));
    }
}
