package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RewardFlowTest {

    @Test
    public void secondFlowIsRefusedWhileOneIsInFlightUntilItFinishes() {
        RewardFlow flow = new RewardFlow(120_000);
        RewardFlow.Request first = flow.begin(0);
        assertNotNull(first);
        assertNull(flow.begin(119_999));
        assertTrue(flow.isInFlight());

        assertTrue(first.finish());
        assertFalse(first.finish());
        assertFalse(flow.isInFlight());
        assertNotNull(flow.begin(1));
    }

    @Test
    public void staleFlowIsReplacedAndCannotReleaseItsSuccessor() {
        RewardFlow flow = new RewardFlow(120_000);
        RewardFlow.Request stale = flow.begin(0);
        RewardFlow.Request next = flow.begin(120_000);
        assertNotNull(next);

        assertTrue(stale.finish());
        assertTrue(flow.isInFlight());
        assertNull(flow.begin(120_001));
        assertTrue(next.finish());
        assertFalse(flow.isInFlight());
    }

    @Test
    public void grantIsClaimedOnce() {
        RewardFlow.Request request = new RewardFlow(1_000).begin(0);
        assertFalse(request.isGranted());
        assertTrue(request.tryGrant());
        assertFalse(request.tryGrant());
        assertTrue(request.isGranted());
    }
}
