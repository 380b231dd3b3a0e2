/*
 * Builds the Help screen: a grid of tile rows for FAQ's, contact, privacy policy and terms of use,
 * plus an optional link for adding an associate card. onCreate injects the presenter and analytics
 * through a Dagger component built on the application's component, then logs the screen name.
 * onCreateView inflates and binds the layout, attaches this fragment to the presenter and starts
 * its first load; the HelpView overrides are not called from inside this class. Each tile's label
 * is the routing key: initTileView writes the label, the click listener hands it back, and
 * launchView switches on the same constants.
 */
package com.ixvito.android.feature.myaccount.view;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardActivity;
import com.ixvito.android.feature.myaccount.di.DaggerMyAccountComponent;
import com.ixvito.android.feature.myaccount.presenter.HelpPresenter;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.svchemistry.molecules.SVTileIconTextB2C;
import com.ixvito.android.utils.URLUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTileIconText;

import javax.inject.Inject;

public class HelpFragment extends BaseFragment implements HelpView {

    /**
     * Verb placed into the web view error message so it agrees with the header, "are" for plural
     * headers and "is" for the privacy policy.
     */
    public static final String FORMATTING_TEXT_ARE = "are";
    public static final String FORMATTING_TEXT_IS = "is";
    private static final String mScreenName = "Help";
    /**
     * These labels are both the text shown on the tiles and the case keys in launchView, so
     * editing one changes both.
     */
    public static final String TILE_FAQ = "FAQ's";
    public static final String TILE_CONTACT_US = "CONTACT US";
    public static final String TILE_PRIVACY_POLICY = "PRIVACY POLICY";
    public static final String TILE_TERMS_OF_USE = "TERMS OF USE";

    @Inject
    HelpPresenter mHelpPresenter;

    @Inject
    FirebaseAnalytics mFireBaseAnalytics;

    @BindView(R.id.tile_list)
    LinearLayout mTileList;

    @BindView(R.id.help_add_associate_card)
    TextView mAddAssociateCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to finish before the next statement, which reads mFireBaseAnalytics.
        DaggerMyAccountComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);

        mFireBaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        // Views are bound before the presenter is attached and loaded, so any HelpView callback it
        // triggers finds mTileList and mAddAssociateCard already set.
        ButterKnife.bind(this, rootView);
        mHelpPresenter.attachView(this);
        mHelpPresenter.onFirstLoad();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not only on first load, so returning from another activity can
        // show or hide the card link again.
        mHelpPresenter.checkToDisplayAssociateCard();
    }

    @Override
    public void displayAssociateCard() {
        mAddAssociateCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAssociateCardListener() {
        mAddAssociateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fuelAssociateCardIntent = new Intent(getActivity(), AddOrRequestCardActivity.class);
                // Flag read by AddOrRequestCardActivity under this exact key.
                fuelAssociateCardIntent.putExtra("display_associate_card", true);
                startActivity(fuelAssociateCardIntent);
            }
        });
    }

    @Override
    public void hideAssociateCard() {
        mAddAssociateCard.setVisibility(View.GONE);
    }


    @Override
    public void initListener() {
        // Only direct children that are LinearLayouts count as rows; every child of a row is cast
        // to SVTileIconTextB2C, so a row must contain nothing but tiles or the cast fails.
        int rows = mTileList.getChildCount();
        for (int i = 0; i < rows; i++) {
            if (mTileList.getChildAt(i) instanceof LinearLayout) {
                LinearLayout tileRow = (LinearLayout) mTileList.getChildAt(i);
                int columns = tileRow.getChildCount();
                for (int j = 0; j < columns; j++) {
                    SVTileIconTextB2C textIconTile = (SVTileIconTextB2C) tileRow.getChildAt(j);
                    textIconTile.setTileClickedListener(new SVTileIconText.OnTileIconClickListener() {
                        @Override
                        public void onTileClicked(String text) {
                            // The tile reports its own label, which launchView uses to pick a
                            // destination.
                            launchView(text);
                        }
                    });
                }
            }
        }
    }

    public void launchView(final String tileText) {
        // A label matching no constant does nothing. For example "FAQ's" opens the FAQ URL titled
        // with the FAQ header, and the error message is formatted with that header and "are".
        switch (tileText) {
            case TILE_FAQ:
                launchWebView(getString(R.string.header_faq),
                        URLUtils.getFAQUrl(getActivity()),
                        String.format(getResources().getString(R.string.help_webview_error_message),
                                getString(R.string.header_faq), FORMATTING_TEXT_ARE));
                break;
            case TILE_CONTACT_US:
                launchContactUs();
                break;
            case TILE_PRIVACY_POLICY:
                launchWebView(getString(R.string.header_privacy_policy),
                        URLUtils.getPrivacyPolicyUrl(getActivity()),
                        String.format(getResources().getString(R.string.help_webview_error_message),
                                getString(R.string.header_privacy_policy), FORMATTING_TEXT_IS));
                break;
            case TILE_TERMS_OF_USE:
                launchWebView(getString(R.string.header_terms_of_use),
                        URLUtils.getTermsOfUseUrl(getActivity()),
                        String.format(getResources().getString(R.string.help_webview_error_message),
                                getString(R.string.header_terms_of_use), FORMATTING_TEXT_ARE));
                break;
        }
    }

    public void launchWebView(String title, String url, String webViewErrorMessage) {
        // If the fragment is no longer attached to an activity, nothing is launched.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("WebViewTitle", title);
            intent.putExtra("WebViewUrl", url);
            // The loading message is built by formatting the title into the loading string
            // resource.
            intent.putExtra("WebViewLoadingMsg",
                    String.format(getString(R.string.help_webview_loading), title));
            intent.putExtra("WebViewErrorMsg", webViewErrorMessage);
            // The new screen slides in from the right while the current one stays in place.
            startActivity(intent, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }

    @Override
    public void launchContactUs() {
        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
        startActivity(intent);
    }

    @Override
    public void initTileView() {
        // images and tileText are parallel arrays in display order. tilePosition counts tiles
        // across all rows, so the layout must hold at most four tiles or the index runs past the
        // arrays. With two rows of two, positions 0 to 3 map to FAQ's, CONTACT US, PRIVACY POLICY
        // and TERMS OF USE.
        int[] images = {R.drawable.ic_icn_big_faq,
                R.drawable.ic_icn_big_contact_us,
                R.drawable.ic_icn_big_privacy_policy,
                R.drawable.ic_icn_big_terms_of_use
        };
        String[] tileText = new String[]{TILE_FAQ,
                TILE_CONTACT_US,
                TILE_PRIVACY_POLICY,
                TILE_TERMS_OF_USE};
        int tilePosition = 0;
        int rows = mTileList.getChildCount();
        for (int i = 0; i < rows; i++) {
            if (mTileList.getChildAt(i) instanceof LinearLayout) {
                LinearLayout tileRow = (LinearLayout) mTileList.getChildAt(i);
                int columns = tileRow.getChildCount();
                for (int j = 0; j < columns; j++) {
                    SVTileIconTextB2C textIconTile = (SVTileIconTextB2C) tileRow.getChildAt(j);
                    textIconTile.setText(tileText[tilePosition]);
                    // The vector icon is tinted with the primary color before it is set, and the
                    // tile's own icon color is then set to transparent.
                    textIconTile.setIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                            images[tilePosition], getResources().getColor(R.color.primary_color)));
                    textIconTile.setIconColor(Color.TRANSPARENT);
                    tilePosition++;
                }
            }
        }
    }

}
