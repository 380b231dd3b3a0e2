package com.ixvito.android.feature.myaccount.view;

/**
 * Help screen contract: the tile grid and the "add associate card" link.
 */
public interface HelpView {
    /**
     * Labels the tiles; must run before initListener, which dispatches on those labels.
     */
    void initTileView();
    void initListener();
    void initAssociateCardListener();
    void displayAssociateCard();
    void hideAssociateCard();
    void launchContactUs();
}
