package com.quaterel.pfads;

/**
 * Consent and MobileAds init state. Every call arrives on the main thread.
 *
 * MobileAds is initialized only with consent. The generation changes whenever consent is
 * withdrawn, so a result requested under an older generation is no longer accepted.
 */
final class PFConsentGate {

    /** What PFAds does after a consent evaluation or an init completion. */
    enum Action { START_INIT, PRELOAD, WITHDRAWN, NONE }

    private boolean sdkInitialized = false;
    private boolean initInFlight = false;
    private boolean consentAllows = false;
    private long generation = 0L;

    Action onConsentEvaluated(boolean canRequestAds) {
        if (!canRequestAds) return withdraw();
        consentAllows = true;
        if (initInFlight) return Action.NONE;
        if (!sdkInitialized) {
            initInFlight = true;
            return Action.START_INIT;
        }
        return Action.PRELOAD;
    }

    /** Consent is read again at completion, since it can change while init runs. */
    Action onInitCompleted(boolean canRequestAds) {
        initInFlight = false;
        sdkInitialized = true;
        if (!canRequestAds) return withdraw();
        consentAllows = true;
        return Action.PRELOAD;
    }

    /** WITHDRAWN (and a new generation) only when consent allowed requests until now. */
    private Action withdraw() {
        if (!consentAllows) return Action.NONE;
        consentAllows = false;
        generation++;
        return Action.WITHDRAWN;
    }

    boolean canRequest() {
        return sdkInitialized && consentAllows;
    }

    boolean accepts(long generation) {
        return generation == this.generation && canRequest();
    }

    long generation() {
        return generation;
    }

    boolean isInitInFlight() {
        return initInFlight;
    }

    boolean isSdkInitialized() {
        return sdkInitialized;
    }
}
