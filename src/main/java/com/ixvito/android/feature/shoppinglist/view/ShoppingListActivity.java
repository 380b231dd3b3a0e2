/*
 * Hosts the shopping list screen. It inflates its layout, binds the app bar and fragment
 * container, and takes its presenter from the shopping list Dagger component before handing
 * control to that presenter. Its ShoppingListView methods set the app bar title and back icon,
 * wire the back action, and place the item list fragment in the container.
 */
package com.ixvito.android.feature.shoppinglist.view;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.shoppinglist.di.DaggerShoppingListComponent;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListPresenter;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

public class ShoppingListActivity extends BaseActivity implements ShoppingListView {

    @Inject
    ShoppingListPresenter mShoppingListPresenter;

    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    public static final String ShoppingListItemsTag = "ShoppingListItemsTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        // Binding must follow setContentView so the views exist. Injection must finish before
        // attachView, because mShoppingListPresenter stays null until inject runs.
        ButterKnife.bind(this);
        DaggerShoppingListComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build().inject(this);
        mShoppingListPresenter.attachView(this);
        mShoppingListPresenter.onFirstLoad();
    }

    @Override
    public void setAppBar() {
        mAppBar.getIconLeft().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back, Color.WHITE));
        mAppBar.setHeaderText("My Shopping List");

    }

    @Override
    public void setBackButtonClickListener() {
        // A tap on the back icon takes the same path as the system back key, including its closing
        // animation.
        mAppBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShoppingListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void setAppBarNameClickListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super so that the closing transition uses slide_to_right for this screen
        // and stay for the screen underneath.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    @Override
    public void loadShoppingListItemsFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // replace removes any fragment already in the container. The tag lets the fragment be
        // found again with findFragmentByTag. commit schedules the change and does not run it at
        // once.
        ft.replace(R.id.fragment_container, new ShoppingListItemFragment(), ShoppingListItemsTag);
        ft.commit();
    }

}
