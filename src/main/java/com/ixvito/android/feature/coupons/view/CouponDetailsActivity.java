/*
 * Shows a single coupon's details and leaves each decision to the injected presenter, which calls
 * back into the view methods here to fill the image, text, callouts, stepper and add button.
 * onCreate sets the content, injects, binds views and attaches itself before reading the intent
 * extras and starting the presenter, and onStart, onResume, onStop and onDestroy are passed on to
 * it. The details and terms tabs are two text views kept in tabViewList, whose order matches the
 * tab indexes that the listener and highlight methods use. The add button moves from an adding
 * state to either an added state or, on failure, back to its enabled start.
 */
package com.ixvito.android.feature.coupons.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.coupons.di.DaggerCouponsComponent;
import com.ixvito.android.feature.coupons.presenter.CouponDetailsPresenter;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVCouponDetailsB2C;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.StepperUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.organisms.SVCouponDetail;

import java.util.ArrayList;

import javax.inject.Inject;

public class CouponDetailsActivity extends BaseActivity implements CouponDetailsView {

    /**
     * Screen name reported to analytics when the activity is created.
     */
    private static final String mScreenName = "Coupon Details";

    /**
     * The activity reads its coupon, shopping list and origin flag from the intent under these
     * keys.
     */
    public static final String COUPON_EXTRA = "Coupon";
    public static final String SHOPPING_LIST_EXTRA = "shoppingList";
    public static final String NAV_FROM_SHOPPING_LIST = "fromShoppingList";

    @BindView(R.id.button_add_coupon)
    SVPrimaryButtonB2C mAddCouponButton;

    @BindView(R.id.couponDetails)
    SVCouponDetailsB2C mCouponDetails;

    @BindView(R.id.coupon_details_app_bar)
    SVAppBarB2C mAppBar;

    @BindView(R.id.no_coupon_image)
    SVImageViewB2C noCouponImage;

    @BindView(R.id.no_coupon_text)
    TextView noCouponText;

    @Inject
    CouponDetailsPresenter mCouponDetailPresenter;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Two views inflated from the same tab layout, each holding its own description text view; the
     * text views, not the layouts, are handed to the tabbed widget.
     */
    private View mCouponDetailsLayout;
    private View mTermsConditionLayout;
    private TextView mCouponDetailsTextview;
    private TextView mTermsTextview;
    private ArrayList<View> tabViewList;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView( R.layout.fragment_coupon_details );
        // Injection comes before the analytics call and attachView, which both use injected
        // fields.
        DaggerCouponsComponent.builder()
                .appComponent( (( ApplicationClass ) getApplication()).getAppComponent() )
                .build()
                .inject( this );
        ButterKnife.bind( this );
        mFirebaseAnalytics.setCurrentScreen( this, mScreenName, null );
        // Attaching first lets the presenter call view methods during onFirstLoad below.
        mCouponDetailPresenter.attachView( this );

        // Inflated with no parent, so neither is attached until its text view is passed to the
        // tabbed widget in setTabViews.
        mCouponDetailsLayout = getLayoutInflater().inflate( R.layout.coupon_details_tabbed_view, null );
        mTermsConditionLayout = getLayoutInflater().inflate( R.layout.coupon_details_tabbed_view, null );

        mCouponDetailsTextview = ( TextView ) mCouponDetailsLayout.findViewById( R.id.text_coupon_description );
        mTermsTextview = ( TextView ) mTermsConditionLayout.findViewById( R.id.text_coupon_description );

        tabViewList = new ArrayList<>();

        // The button starts labelled as add item; the not-available and add-state methods relabel
        // it later.
        mAddCouponButton.getPrimaryButton().setText( R.string.add_item );
        // getParcelableExtra returns null for a missing extra, so the presenter may receive a null
        // coupon or shopping list.
        Coupon coupon = getIntent().getParcelableExtra( COUPON_EXTRA );
        ShoppingListItemResponse shoppingList = getIntent().getParcelableExtra( SHOPPING_LIST_EXTRA );
        // The origin flag is false when the intent or the extra is absent.
        boolean fromShoppingList = getIntent() != null && getIntent().getBooleanExtra( NAV_FROM_SHOPPING_LIST, false );
        mCouponDetailPresenter.onFirstLoad( coupon, fromShoppingList, shoppingList );
        mCouponDetailPresenter.catchLocalInEvent( (( ApplicationClass ) getApplication()).bus() );

    }

    @Override
    public void logCouponDetailsViewedEvent( Coupon pCoupon ) {
        Bundle bundle = new Bundle();
        // The rewards number is sent as an empty string when no digital id is stored, so the event
        // always carries the key.
        bundle.putString( "rewards_number", mAppPreferences.getFinalDigitalId() != null ? mAppPreferences.getFinalDigitalId() : "" );
        bundle.putString( "coupon_id", pCoupon.couponId );
        bundle.putString( "display_name", pCoupon.displayName );
        mFirebaseAnalytics.logEvent( "coupon_info_view", bundle );
    }

    @Override
    public void onSignInEvent() {
        // Posting to the UI thread lets this be called from any thread while the presenter's work
        // runs on the main thread.
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                mCouponDetailPresenter.onSignInEvent();
            }
        } );
    }

    @Override
    public void showSignInUserScreen() {
        NavigationUtils.launchSignInUpActivity( this );
    }

    @Override
    public void initCouponDetailTabbedView() {
        mCouponDetails.setLeftTabText( getResources().getString( R.string.couponDetails ) );
        mCouponDetailsTextview.setTextColor( getResources().getColor( R.color.dark_grey ) );
        // getDimension already returns pixels, so the size is set in pixel units rather than
        // scaled again.
        mCouponDetailsTextview.setTextSize( android.util.TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension( R.dimen.coupon_tab_content_size ) );
        // Extra spacing comes from resources with a multiplier of 1, so only the added pixels
        // change the line height.
        mCouponDetailsTextview.setLineSpacing( getResources().getDimension( R.dimen.coupon_tab_content_lineheight ), 1 );

    }

    @Override
    public void initCouponTermsConditionTabbedView() {
        mCouponDetails.setRightTabText( getResources().getString( R.string.T_and_C ) );
        mTermsTextview.setTextColor( getResources().getColor( R.color.dark_grey ) );
        mTermsTextview.setTextSize( android.util.TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension( R.dimen.coupon_tab_content_size ) );
        mTermsTextview.setLineSpacing( getResources().getDimension( R.dimen.coupon_tab_content_lineheight ), 1 );

    }

    @Override
    public void initAppBar() {
        mAppBar.getIconLeft().setVisibility( View.VISIBLE );
        mAppBar.getIconLeft().getIconImage().setImageDrawable( VectorColorUtils.setDrawableColor( this, R.drawable
                .ic_icn_back, getResources().getColor( R.color.white ) ) );
        mAppBar.getSearchIcon().setVisibility( View.GONE );
    }

    @Override
    public void setTabViews() {
        // Order gives the details text index 0 and the terms text index 1, matching the tab
        // listener and the selectTab calls.
        tabViewList.add( mCouponDetailsTextview );
        tabViewList.add( mTermsTextview );
        mCouponDetails.setTabViews( tabViewList );
    }

    @Override
    public void setCouponDetailListener() {
        mCouponDetails.setOnTabClickedListener( new SVCouponDetail.TabbedViewListener() {
            @Override
            public void onTabSelected( int index, String message ) {
                // Indexes other than 0 and 1 are ignored.
                switch ( index ) {
                    case 0:
                        onCouponDetailsTabClicked();
                        break;
                    case 1:
                        onTermsConditionTabClicked();
                        break;
                    default:
                        break;
                }
            }
        } );
    }

    @Override
    public void setAppBarClickListener() {
        mAppBar.getIconLeft().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                onBackButtonPressed();
            }
        } );
    }

    @Override
    public void setSelectedTabIndex() {
        // Opens on the details tab, the same index highlightCouponDetailsTab selects.
        mCouponDetails.getTabbedView().getSVTabs().selectTab( 0 );
    }

    @Override
    public void showCalloutBarStackable() {
        mCouponDetails.getCalloutBarStackable().setVisibility( View.VISIBLE );
    }

    @Override
    public void showCalloutBarDaysLeft() {
        mCouponDetails.getCalloutbarDaysLeft().setVisibility( View.VISIBLE );
    }

    @Override
    public void hideCalloutBarStackable() {
        mCouponDetails.getCalloutBarStackable().setVisibility( View.GONE );
    }

    @Override
    public void hideCalloutBarDaysLeft() {
        mCouponDetails.getCalloutbarDaysLeft().setVisibility( View.GONE );
    }

    @Override
    public void onResume() {
        super.onResume();
        mCouponDetailPresenter.onResume();

    }

    @Override
    public void showStepper() {
        mCouponDetails.setStepperVisibility( true );
        // The stepper icons are tinted white each time the stepper is shown.
        mCouponDetails.getSVStepper().getDecrementIcon().getIconImage().setImageDrawable( VectorColorUtils.setDrawableColor( this, R.drawable
                .ic_icn_minus, Color.WHITE ) );
        mCouponDetails.getSVStepper().getIncrementIcon().getIconImage().setImageDrawable( VectorColorUtils.setDrawableColor( this, R.drawable
                .ic_icn_add, Color.WHITE ) );
    }

    @Override
    public void hideAddButton() {
        mAddCouponButton.setVisibility( View.GONE );
    }

    @Override
    public void setStepperClickListener() {

        mCouponDetails.getSVStepper().getIncrementIcon().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The presenter is only told of a change when the stepper helper returns a value
                // other than -1; true reports an increment, false a decrement.
                int mQuantity = StepperUtils.incrementButtonClicked( mCouponDetails.getSVStepper() );
                if ( mQuantity != -1 ) {
                    mCouponDetailPresenter.onQuantityChanged( true );
                }
            }
        } );

        mCouponDetails.getSVStepper().getDecrementIcon().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                int mQuantity = StepperUtils.decrementButtonClicked( mCouponDetails.getSVStepper() );
                if ( mQuantity != -1 ) {
                    mCouponDetailPresenter.onQuantityChanged( false );
                }
            }
        } );
    }

    @Override
    public void setStepperCountValue( int count ) {
        mCouponDetails.getSVStepper().setInitialValue( count );
    }

    @Override
    public void showCouponNotAvailable() {
        // The empty state replaces the details widget and the add button is relabelled; its click
        // still goes to the presenter's onAddCouponClick.
        mCouponDetails.setVisibility( View.GONE );
        noCouponImage.setImageDrawable( VectorColorUtils.setDrawableColor( this, R.drawable.ic_img_coupon_not_found, getResources()
                .getColor( R.color.light_grey ) ) );

        noCouponImage.setVisibility( View.VISIBLE );
        noCouponText.setVisibility( View.VISIBLE );
        mAddCouponButton.setPrimaryButtonText( getString( R.string.view_current_coupons ) );
    }

    @Override
    public void finishActivity() {
        finishWithAnimation();
    }

    @Override
    public void onBackButtonPressed() {
        finishWithAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // System back uses the same slide-out transition as the app bar's back icon and
        // finishActivity.
        overridePendingTransition( R.anim.stay, R.anim.slide_to_right );
    }

    private void finishWithAnimation() {
        // overridePendingTransition is called right after finish so the exit uses the stay and
        // slide-to-right animations.
        finish();
        overridePendingTransition( R.anim.stay, R.anim.slide_to_right );
    }

    @Override
    public void showProgress() {
        super.showProgress( getString( R.string.loading_coupons ) );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the base class's own teardown.
        mCouponDetailPresenter.onRelease();
    }

    @OnClick(R.id.button_add_coupon)
    public void onAddCouponClick() {
        mCouponDetailPresenter.onAddCouponClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCouponDetailPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCouponDetailPresenter.onStop();
    }

    private void onCouponDetailsTabClicked() {
        mCouponDetailPresenter.onCouponDetailsClick();
    }

    private void onTermsConditionTabClicked() {
        mCouponDetailPresenter.onTermsClick();
    }

    @Override
    public void showCouponImage( String url ) {

        // Picasso shows the placeholder until the image loads into the widget's product image
        // view.
        Picasso.with( this ).load( url ).placeholder( VectorColorUtils.getImagePlaceHolder( this ) ).into( mCouponDetails.getProductImage() );
    }

    @Override
    public void showCouponName( String couponName ) {
        mCouponDetails.setProductDescriptionText( couponName );
    }

    @Override
    public void showSaveOn( String saveOn ) {
        // A null or empty savings text hides the savings view instead of showing a blank line.
        if ( TextUtils.isEmpty( saveOn ) ) {
            mCouponDetails.getSavingsView().setVisibility( View.GONE );
        } else {
            mCouponDetails.setSavingsText( saveOn );
        }
    }

    @Override
    public void showCouponValidity( String startDate, String endDate ) {
        // The validity format string takes the start and end dates in that order.
        mCouponDetails.getDateValidityView().setText( String.format( getString( R.string.valid_from_to ), startDate, endDate ) );
        mCouponDetails.getDateValidityView().setVisibility( View.VISIBLE );
    }

    @Override
    public void showDaysLeft( int days ) {
        mCouponDetails.getCalloutbarDaysLeft().setVisibility( View.VISIBLE );

        // Zero days shows the expires-today text; otherwise the number is followed by the plural
        // form for that count, so days 3 gives "3 " plus the plural text chosen for 3.
        if ( days == 0 ) {
            mCouponDetails.setCallOutBarDaysLeftText( getResources().getString( R.string.coupon_expires_today ) );
        } else {
            mCouponDetails.setCallOutBarDaysLeftText( String.format( "%s %s", Integer.toString( days ), getResources().getQuantityText( R.plurals
                    .coupon_expiry_status, days ).toString() ) );
        }
    }

    @Override
    public void showAsFutureCoupon( String startDate ) {
        // A future coupon is disabled with a start-date banner but keeps its add button, unlike an
        // expired coupon.
        mCouponDetails.disableCoupon( true );
        mCouponDetails.setBannerText( String.format( getString( R.string.valid_starting ), startDate ) );
    }

    @Override
    public void showAsExpiredCoupon() {
        mCouponDetails.disableCoupon( true );
        mCouponDetails.setBannerText( getString( R.string.coupon_expired ) );
        // Expired coupons lose the add button entirely.
        mAddCouponButton.setVisibility( View.GONE );
    }

    @Override
    public void highlightCouponDetailsTab() {
        mCouponDetails.getTabbedView().getSVTabs().selectTab( 0 );
    }

    @Override
    public void showCouponDescription( String pDescription ) {
        mCouponDetailsTextview.setText( pDescription );
    }

    @Override
    public void highlightTermsTab() {
        mCouponDetails.getTabbedView().getSVTabs().selectTab( 1 );
    }

    @Override
    public void showLegalTermsNotAvailable() {
        mTermsTextview.setText( R.string.legal_terms_not_available );
    }

    @Override
    public void showLegalTerms( String pLegalTerms ) {
        // Legal terms arrive as HTML; Linkify.ALL then makes web addresses, email addresses, phone
        // numbers and map addresses in the text clickable.
        mTermsTextview.setText( Html.fromHtml( pLegalTerms ) );
        Linkify.addLinks( mTermsTextview, Linkify.ALL );
    }

    @Override
    public void showLegalTermsRetrievalFailure() {
        showAlert( getString( R.string.legal_terms_failure ) );
    }

    @Override
    public void showCouponAdded( Coupon coupon ) {
        // Added state: label changed, saving animation off, and the button stays disabled so the
        // coupon cannot be added again from here.
        mAddCouponButton.setPrimaryButtonText( getString( R.string.item_added ) );
        mAddCouponButton.setSavingType( false );
        mAddCouponButton.savingAnimationEnabled( false );
        mAddCouponButton.setEnabled( false );
    }

    @Override
    public void logCouponClipped( Coupon coupon ) {
        Bundle bundle = new Bundle();
        // Same fields as the details-viewed event, logged under coupon_clip.
        bundle.putString( "rewards_number", mAppPreferences.getFinalDigitalId() != null ? mAppPreferences.getFinalDigitalId() : "" );
        bundle.putString( "coupon_id", coupon.couponId );
        bundle.putString( "display_name", coupon.displayName );
        mFirebaseAnalytics.logEvent( "coupon_clip", bundle );
    }

    @Override
    public void showCouponAdding() {
        // Adding state disables the button while the saving animation runs, blocking repeat taps
        // until the presenter reports success or failure.
        mAddCouponButton.setPrimaryButtonText( getString( R.string.coupons_adding_text ) );
        mAddCouponButton.setSavingType( true );
        mAddCouponButton.savingAnimationEnabled( true );
        mAddCouponButton.setEnabled( false );
    }

    @Override
    public void showAddCouponFailure() {
        // Failure shows an alert and restores the button to its initial enabled add state.
        showAlert( getString( R.string.adding_coupon_failed ) );
        mAddCouponButton.setPrimaryButtonText( getString( R.string.add_item ) );
        mAddCouponButton.setSavingType( false );
        mAddCouponButton.savingAnimationEnabled( false );
        mAddCouponButton.setEnabled( true );

    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }
}
