package app.ads2;

/** What the billing code calls on the screen that shows the ads: ads on (not bought) or off (bought). */
public interface PremiumListener {
    void enablePremium();

    void disablePremium();
}
