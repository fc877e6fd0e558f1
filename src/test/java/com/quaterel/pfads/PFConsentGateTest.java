/*
 * Tests PFConsentGate's consent state machine. Ad init starts only on granted consent, and a
 * repeated grant while it runs returns NONE. Withdrawal moves to a new generation, so accepts()
 * rejects any earlier generation.
 */
package com.quaterel.pfads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaterel.pfads.PFConsentGate.Action;

import org.junit.Test;

public class PFConsentGateTest {

    @Test
    public void mobileAdsIsNotInitializedWithoutConsent() {
        PFConsentGate gate = new PFConsentGate();
        assertEquals(Action.NONE, gate.onConsentEvaluated(false));
        assertFalse(gate.isSdkInitialized());
        assertFalse(gate.canRequest());

        assertEquals(Action.START_INIT, gate.onConsentEvaluated(true));
        assertEquals(Action.NONE, gate.onConsentEvaluated(true)); // the init in flight serves both
        // Requests open only once init reports success, which is also when PRELOAD is returned.
        assertEquals(Action.PRELOAD, gate.onInitCompleted(true));
        assertTrue(gate.canRequest());
    }

    @Test
    public void withdrawalStartsANewGenerationAndOlderResultsAreDiscarded() {
        PFConsentGate gate = new PFConsentGate();
        gate.onConsentEvaluated(true);
        gate.onInitCompleted(true);
        long before = gate.generation();
        assertTrue(gate.accepts(before));

        assertEquals(Action.WITHDRAWN, gate.onConsentEvaluated(false));
        assertFalse(gate.accepts(before));
        // Regaining consent after a completed init asks for PRELOAD, not START_INIT, and the
        // generation still differs from the one before withdrawal.
        assertEquals(Action.PRELOAD, gate.onConsentEvaluated(true));
        assertFalse(gate.accepts(before));
        assertTrue(gate.accepts(gate.generation()));

        // consent lost while init runs
        PFConsentGate during = new PFConsentGate();
        during.onConsentEvaluated(true);
        // An init that ends after consent is lost yields WITHDRAWN instead of PRELOAD, and
        // requests stay closed.
        assertEquals(Action.WITHDRAWN, during.onInitCompleted(false));
        assertFalse(during.canRequest());
    }
}
