package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SafeLinksTest {

    @Test
    public void acceptsWebAndMarketLinks() {
        assertTrue(SafeLinks.isValidWebUrl("https://example.com/privacy"));
        assertTrue(SafeLinks.isValidWebUrl("  http://example.com  "));
        assertTrue(SafeLinks.isValidWebUrl("market://details?id=com.example"));
    }

    @Test
    public void refusesBlankRelativeHostlessAndOtherSchemes() {
        assertFalse(SafeLinks.isValidWebUrl(null));
        assertFalse(SafeLinks.isValidWebUrl("   "));
        assertFalse(SafeLinks.isValidWebUrl("/privacy.html"));
        assertFalse(SafeLinks.isValidWebUrl("https:foo"));
        assertFalse(SafeLinks.isValidWebUrl("javascript:alert(1)"));
        assertFalse(SafeLinks.isValidWebUrl("file:///sdcard/x.html"));
        assertFalse(SafeLinks.isValidWebUrl("http://bad host/"));
    }

    @Test
    public void openStartsTheTrimmedLinkAndRefusesAnInvalidOne() {
        Activity app = Robolectric.setupActivity(Activity.class);
        assertFalse(SafeLinks.open(app, "ftp://example.com"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        assertTrue(SafeLinks.open(app, " https://example.com/a "));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/a", started.getDataString());
    }
}
