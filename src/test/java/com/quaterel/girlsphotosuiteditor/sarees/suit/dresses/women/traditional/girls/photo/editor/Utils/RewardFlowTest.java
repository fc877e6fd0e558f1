/*
 * Checks RewardFlow's single-flight rule using plain numbers, without Android. A flow built with
 * 120_000 refuses a second begin while a request is in flight, and each request's grant and finish
 * succeed only once.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RewardFlowTest {

    @Test
    public void secondFlowIsRefusedWhileOneIsInFlightAndItsGrantAndFinishCountOnce() {
        RewardFlow flow = new RewardFlow(120_000);
        RewardFlow.Request first = flow.begin(0);
        assertNotNull(first);
        // 119_999 is one short of 120_000, so the first request still blocks.
        assertNull(flow.begin(119_999));
        assertTrue(flow.isInFlight());

        assertTrue(first.tryGrant());
        assertFalse(first.tryGrant());
        assertTrue(first.finish());
        assertFalse(first.finish());
        assertFalse(flow.isInFlight());
        assertNotNull(flow.begin(1));
    }

    @Test
    public void staleFlowIsReplacedAndCannotReleaseItsSuccessor() {
        RewardFlow flow = new RewardFlow(120_000);
        RewardFlow.Request stale = flow.begin(0);
        // Exactly 120_000 after the first begin, the old request is replaced.
        RewardFlow.Request next = flow.begin(120_000);
        assertNotNull(next);

        // The stale finish reports true but leaves the newer request in flight, so another begin
        // is still refused.
        assertTrue(stale.finish());
        assertTrue(flow.isInFlight());
        assertNull(flow.begin(120_001));
        assertTrue(next.finish());
        assertFalse(flow.isInFlight());
    }
}
