/*
 * Builds a one-row shopping-list toolbar from six child views: a left icon, a text field that
 * takes the leftover width, middle and right icons, and add and cancel text buttons. The text
 * field's focus switches between two modes. With focus, the add and cancel buttons show. Without
 * focus, the buttons hide and the right icon shows only when showRightIcon is set. The middle icon
 * is hidden in both modes. Cancel clears the field and drops its focus, and the focus listener
 * then switches back to icon mode.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVToolBarTextButton;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;

public class SVShoppingListToolBar extends LinearLayout {

    /**
     * Only showIcons reads this, so it matters only while the text field lacks focus; it defaults
     * to false, so the right icon starts hidden.
     */
    private boolean showRightIcon;

    private SVIcon leftIcon;
    private SVIcon rightIcon;
    private SVIcon middleIcon;

    private SVToolBarTextField toolBarTextField;
    private SVToolBarTextButton cancelToolBarTextButton;
    private SVToolBarTextButton addToolBarTextButton;

    public SVShoppingListToolBar(Context context) {
        super(context);
        init(context, null);
    }

    public SVShoppingListToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVShoppingListToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = 21)
    public SVShoppingListToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor ends here. Children come from the public getNew* factories, so a subclass
     * that overrides them changes which views are added.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);

        leftIcon = getNewSVIcon();
        rightIcon = getNewSVIcon();
        middleIcon = getNewSVIcon();
        toolBarTextField = getNewSVToolBarTextField();
        cancelToolBarTextButton = getNewSVToolBarTextButton();
        addToolBarTextButton = getNewSVToolBarTextButton();

        // All children share the height of the 48 value from Utils.getDpValue, and the icons are
        // that size square.
        LayoutParams iconLayoutParams = new LayoutParams(Utils.getDpValue(context, 48), Utils.getDpValue(context, 48));
        // Width 0 with weight 1 gives the field whatever width the fixed icons and wrap-content
        // buttons leave over.
        LayoutParams textFieldLayoutParams = new LayoutParams(0, Utils.getDpValue(context, 48));
        textFieldLayoutParams.weight = 1;

        LayoutParams addToolBarTextButtonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDpValue(context, 48));
        LayoutParams cancelToolBarTextButtonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDpValue(context, 48));

        addView(leftIcon, iconLayoutParams);
        addView(toolBarTextField, textFieldLayoutParams);
        addView(middleIcon, iconLayoutParams);
        addView(rightIcon, iconLayoutParams);
        addView(addToolBarTextButton, addToolBarTextButtonLayoutParams);
        addView(cancelToolBarTextButton, cancelToolBarTextButtonLayoutParams);

        // showIcons at the end of init hides it again, so the toolbar starts in icon mode.
        cancelToolBarTextButton.setVisibility(View.GONE);

        leftIcon.setId(R.id.shoppingListToolBar_leftIcon);
        rightIcon.setId(R.id.shoppingListToolBar_rightIcon);
        middleIcon.setId(R.id.shoppingListToolBar_middleIcon);
        toolBarTextField.setId(R.id.shoppingListToolBar_toolBarTextField);
        cancelToolBarTextButton.setId(R.id.shoppingListToolBar_toolBarTextButton);

        toolBarTextField.setHint(context.getString(R.string.svc_add_item));
        addToolBarTextButton.setText(context.getString(R.string.svc_add_text));
        cancelToolBarTextButton.setText(context.getString(R.string.svc_cancel_text));
        // Gaining focus shows the buttons; losing it restores icon mode.
        toolBarTextField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTextButton();
                } else {
                    showIcons();
                }
            }
        });

        setTextButtonClickListener();
        showIcons();
    }

    public void setTextButtonClickListener() {
        cancelToolBarTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus fires the focus listener set in init, which calls showIcons, so
                // this handler does not change visibility itself.
                toolBarTextField.setText("");
                toolBarTextField.clearFocus();
            }
        });
    }

    /**
     * The left icon and the text field are never touched by either mode method, so they always
     * stay visible.
     */
    public void showIcons() {
        middleIcon.setVisibility(View.GONE);
        if (showRightIcon) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        cancelToolBarTextButton.setVisibility(View.GONE);
        addToolBarTextButton.setVisibility(View.GONE);
    }

    /**
     * This ignores showRightIcon, so the right icon hides whenever the buttons are up.
     */
    private void showTextButton() {
        middleIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        cancelToolBarTextButton.setVisibility(View.VISIBLE);
        addToolBarTextButton.setVisibility(View.VISIBLE);
    }

    public boolean isShowRightIcon() {
        return showRightIcon;
    }

    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
        // While the field has focus the buttons are showing, so the flag is only stored and takes
        // effect at the next showIcons, such as when focus leaves.
        if (!toolBarTextField.hasFocus()) {
            showIcons();
        }
    }

    public SVIcon getLeftIcon() {
        return leftIcon;
    }

    public SVIcon getRightIcon() {
        return rightIcon;
    }

    public SVIcon getMiddleIcon() { return middleIcon; }

    public SVToolBarTextField getToolBarTextField() {
        return toolBarTextField;
    }

    public SVToolBarTextButton getAddToolBarTextButton() {
        return addToolBarTextButton;
    }

    public SVToolBarTextButton getCancelToolBarTextButton() {
        return cancelToolBarTextButton;
    }

    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    public SVToolBarTextField getNewSVToolBarTextField() {
        return new SVToolBarTextField(getContext());
    }

    public SVToolBarTextButton getNewSVToolBarTextButton() {
        return new SVToolBarTextButton(getContext());
    }

}
