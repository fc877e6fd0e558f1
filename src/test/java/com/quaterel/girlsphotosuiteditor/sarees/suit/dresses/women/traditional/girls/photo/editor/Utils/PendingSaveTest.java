package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PendingSaveTest {

    @Test
    public void aPendingSaveIsHandedOutOnce() {
        PendingSave pendingSave = new PendingSave();
        pendingSave.set(70, true);

        PendingSave.Result result = pendingSave.take();

        assertEquals(70, result.quality);
        assertTrue(result.skipInterstitial);
        assertFalse(pendingSave.isPresent());
        assertNull(pendingSave.take());
    }
}
