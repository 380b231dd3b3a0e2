package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVFloatingButton;
import com.ixvito.svclibrary.molecules.SVFloatingMenu;

import java.util.List;

/**
 * The SVWeeklyAd class will hold the trigger button, related floating buttons and
 * the view used for the main activity content.
 */

public class SVWeeklyAd extends FrameLayout {

    private SVFloatingMenu mFloatingMenu;
    /**
     * This is null until the first successful inflateView, and is then replaced on each rebuild.
     */
    private List<SVFloatingButton> mFloatingButtons;

    /**
     * Always the first child, and drawn under the floating menu.
     */
    private View mMainContainerView;

    /**
     * Drawables used for the trigger, shopping list, expand, collapse, help and close buttons
     */
    private Drawable mTriggerImageDrawable;
    private Drawable mShoppingListImageDrawable;
    private Drawable mCollapseImageDrawable;
    private Drawable mExpandImageDrawable;
    private Drawable mHelpImageDrawable;
    private Drawable mCloseImageDrawable;

    /**
     * Drawable Resource id's used for the trigger, shopping list, expand, collapse, help
     * and close buttons
     */
    private int mTriggerImageResId;
    private int mShoppingListImageResId;
    private int mExpandImageResId;
    private int mCollapseImageResId;
    private int mHelpImageResId;
    private int mCloseImageResId;


    public SVWeeklyAd(@NonNull Context context) {
        super(context);
        initialise(context, null);
    }

    public SVWeeklyAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVWeeklyAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(Context context, AttributeSet attrs) {
        // Any of the six attributes left out reads as -1, which isImagesResIdSet treats as unset.
        // The array is recycled once all six ints are copied out, so it must not be read after
        // that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVWeeklyAd);
        // Get the Resources from the attribute set.
        mTriggerImageResId = typedArray.getResourceId(R.styleable.SVWeeklyAd_triggerImage, -1);
        mShoppingListImageResId = typedArray.getResourceId(R.styleable.SVWeeklyAd_shoppingListImage, -1);
        mExpandImageResId = typedArray.getResourceId(R.styleable.SVWeeklyAd_expandImage, -1);
        mCollapseImageResId = typedArray.getResourceId(R.styleable.SVWeeklyAd_collapseImage, -1);
        mHelpImageResId = typedArray.getResourceId(R.styleable.SVWeeklyAd_helpImage, -1);
        mCloseImageResId = typedArray.getResourceId(R.styleable.SVWeeklyAd_closeImage, -1);

        //Make sure the typedarray is recycled.
        typedArray.recycle();

        // Initialise the main container View. This can be changed with setMainView method.
        mMainContainerView = new View(getContext());
        // This is an empty placeholder filling the whole layout until setMainView replaces it, so
        // the menu is always placed over something.
        mMainContainerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // Initialise the FloatingMenu.
        mFloatingMenu = getNewSVFloatingMenu();

        // If all the resource id's are set, then set the images for the floating menu.
        if (isImagesResIdSet()) {
            // Images load here only when all six attributes are given. Otherwise nothing is added
            // to this layout until setImagesResIds or setImageDrawables is called.
            setImagesResIds(mTriggerImageResId, mShoppingListImageResId, mHelpImageResId,
                    mExpandImageResId, mCollapseImageResId, mCloseImageResId);
        }
    }

    /**
     * Inflate the SVWeeklyAd
     */
    private void inflateView() {
        // Inflate the view if all the Drawables are set.
        if (isDrawableImagesSet()) {

            removeAllViews();
            // Set the layout params for the FloatingMenu.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // The menu sits 16 units, converted with Utils.getDpValue, in from the right and
            // bottom edges; the left and top margins are zero.
            params.setMargins(0, 0, Utils.getDpValue(getContext(), 16f), Utils.getDpValue(getContext(), 16f));
            // This anchors the menu to the bottom-right corner of the layout.
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            mFloatingMenu.setLayoutParams(params);

            // Add the images to the floating menu.
            mFloatingMenu.setExpandButtonIconDrawable(mTriggerImageDrawable);
            mFloatingMenu.setCloseButtonDrawable(mCloseImageDrawable);
            // The menu receives help, expand and shopping list in this order. The collapse
            // drawable is never passed to the menu here.
            mFloatingMenu.setDrawableImages(new Drawable[]{mHelpImageDrawable, mExpandImageDrawable,
                    mShoppingListImageDrawable});

            // This is refreshed on every successful inflation. getFloatingButtons returns null
            // until the first one.
            mFloatingButtons = mFloatingMenu.getFloatingButtons();

            // Add the views to the container.
            addViewsToContainer();
        }
    }

    /**
     * Add the views to the container.
     */
    private void addViewsToContainer() {
        // Both children are detached first so that calling this again does not add them twice.
        // Adding a view that already has a parent throws IllegalStateException.
        removeAllViews();
        // Order matters: a FrameLayout draws later children on top, so the menu must be added
        // after the main view to float over it.
        addView(mMainContainerView);
        addView(mFloatingMenu);

    }

    /**
     * @return {@code true} if all the image Drawables have been set.
     */
    private boolean isDrawableImagesSet() {
        // All six must be non-null. A single null makes inflateView do nothing and leaves the
        // current children as they were.
        return mTriggerImageDrawable != null &&
                mShoppingListImageDrawable != null &&
                mCollapseImageDrawable != null &&
                mExpandImageDrawable != null &&
                mHelpImageDrawable != null &&
                mCloseImageDrawable != null;
    }

    /**
     * @return {@code true} if all the image resource id's have been set.
     */
    private boolean isImagesResIdSet() {
        return mTriggerImageResId != -1 &&
                mShoppingListImageResId != -1 &&
                mCollapseImageResId != -1 &&
                mExpandImageResId != -1 &&
                mHelpImageResId != -1 &&
                mCloseImageResId != -1;
    }

    /**
     * @param triggerResId         The drawable resource id to use for the trigger button
     * @param shoppingListResId    The drawable resource id to use for the shopping list button
     * @param helpResId            The drawable resource id to use for the help button
     * @param expandResId          The drawable resource id to use for the expand button
     * @param collapseResId        The drawable resource id to use for the collapse button
     * @param exitResId            The drawable resource id to use for the exit button
     */
    public void setImagesResIds(int triggerResId, int shoppingListResId, int helpResId,
                                int expandResId, int collapseResId, int exitResId) {

        // Store the resource id's so they can be read back with the getters.
        mTriggerImageResId = triggerResId;
        // The ids are stored before any lookup, so the getters return these values even if the
        // drawables cannot be built.
        mShoppingListImageResId = shoppingListResId;
        mCollapseImageResId = collapseResId;
        mExpandImageResId = expandResId;
        mHelpImageResId = helpResId;
        mCloseImageResId = exitResId;

        // Get the Drawables.
        mTriggerImageDrawable = AppCompatResources.getDrawable(getContext(), triggerResId);
        // Each id is looked up in the current context. setImageDrawables then stores the results
        // and rebuilds the view.
        mShoppingListImageDrawable = AppCompatResources.getDrawable(getContext(), shoppingListResId);
        mHelpImageDrawable = AppCompatResources.getDrawable(getContext(), helpResId);
        mCloseImageDrawable = AppCompatResources.getDrawable(getContext(), exitResId);
        mExpandImageDrawable = AppCompatResources.getDrawable(getContext(), expandResId);
        mCollapseImageDrawable = AppCompatResources.getDrawable(getContext(), collapseResId);

        // Store the Drawables.
        setImageDrawables(
                mTriggerImageDrawable,
                mShoppingListImageDrawable,
                mHelpImageDrawable,
                mExpandImageDrawable,
                mCollapseImageDrawable,
                mCloseImageDrawable);
    }

    /**
     * @param triggerImageDrawable      The drawable to use for the trigger button
     * @param shoppingListImageDrawable The drawable to use for the shopping list button
     * @param helpImageDrawable         The drawable to use for the help button
     * @param expandImageDrawable       The drawable to use for the expand button
     * @param collapseImageDrawable     The drawable to use for the collapse button
     * @param closeImageDrawable        The drawable to use for the exit button
     */
    public void setImageDrawables(Drawable triggerImageDrawable, Drawable shoppingListImageDrawable,
                                  Drawable helpImageDrawable, Drawable expandImageDrawable, Drawable collapseImageDrawable,
                                  Drawable closeImageDrawable) {

        // Store the Drawables.
        this.mTriggerImageDrawable = triggerImageDrawable;
        // Resource ids are not updated here, so the id getters can still return earlier values
        // that no longer match these drawables.
        this.mShoppingListImageDrawable = shoppingListImageDrawable;
        this.mHelpImageDrawable = helpImageDrawable;
        this.mCloseImageDrawable = closeImageDrawable;
        this.mExpandImageDrawable = expandImageDrawable;
        this.mCollapseImageDrawable = collapseImageDrawable;

        // Inflate the view if the Drawables are set.
        inflateView();
    }

    /**
     * This method will set the main container view and add it together with the floatingMenu.
     *
     * @param mainContainerView The main container view to be used.
     */
    public void setMainView(View mainContainerView) {

        // Set the mMainContainer View.
        mMainContainerView = mainContainerView;
        // Add the container views.
        addViewsToContainer();
    }

    /**
     * @return the list of floating buttons created within the FloatingMenu.
     */
    public List<SVFloatingButton> getFloatingButtons() {
        // Returns null while any image is unset.
        return mFloatingButtons;
    }

    /**
     * @return the FloatingMenu built in for SVWeeklyAd
     */
    public SVFloatingMenu getFloatingMenu() {
        // This is created once, in the constructors, and kept for the life of the view.
        return mFloatingMenu;
    }

    /**
     * @return The trigger button drawable resource id
     */
    public int getTriggerImageResId() {
        return mTriggerImageResId;
    }

    /**
     * @return The shopping list button drawable resource id
     */
    public int getShoppingListImageResId() {
        return mShoppingListImageResId;
    }

    /**
     * @return The expand button drawable resource id
     */
    public int getExpandImageResId() {
        return mExpandImageResId;
    }

    /**
     * @return The collapse button drawable resource id
     */
    public int getCollapseImageResId() {
        return mCollapseImageResId;
    }

    /**
     * @return The help button drawable resource id
     */
    public int getHelpImageResId() {
        return mHelpImageResId;
    }

    /**
     * @return The close button drawable resource id
     */
    public int getCloseImageResId() {
        return mCloseImageResId;
    }

    /**
     * @return The trigger image drawable
     */
    public Drawable getTriggerImageDrawable() {
        return mTriggerImageDrawable;
    }

    /**
     * @return The shopping list image drawable
     */
    public Drawable getShoppingListImageDrawable() {
        return mShoppingListImageDrawable;
    }

    /**
     * @return The collapse image drawable
     */
    public Drawable getCollapseImageDrawable() {
        return mCollapseImageDrawable;
    }

    /**
     * @return The expand image drawable
     */
    public Drawable getExpandImageDrawable() {
        return mExpandImageDrawable;
    }

    /**
     * @return The help image drawable
     */
    public Drawable getHelpImageDrawable() {
        return mHelpImageDrawable;
    }

    /**
     * @return The close image drawable
     */
    public Drawable getCloseImageDrawable() {
        return mCloseImageDrawable;
    }

    /**
     * This method will create a new {@link SVFloatingMenu}
     *
     * @return a newly created {@link SVFloatingMenu}.
     */
    public SVFloatingMenu getNewSVFloatingMenu() {
        // Called from the constructors, so an override runs before any subclass fields are
        // initialised.
        return new SVFloatingMenu(getContext());
    }

}
