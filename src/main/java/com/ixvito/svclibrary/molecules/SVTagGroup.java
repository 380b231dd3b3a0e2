/*
 * Lays out a list of tag views in rows, starting a new row whenever the summed widths reach the
 * screen width, and stacks those rows vertically. Tag names come from a string-array attribute or
 * from setTagGroupTexts, and each change rebuilds every tag and row from scratch. An optional
 * single-selection index names one tag that acts as exclusive: selecting it clears the others, and
 * clicks on other tags toggle it off or back on. Tags are compared by their text, and alignment is
 * applied as gravity on each row container.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVTag;

import java.util.ArrayList;

public class SVTagGroup extends LinearLayout {

    private String[] mTagTexts; //Used to get the tag names from XML
    /**
     * This holds the pixel width that the row split is measured against; inflateLayout sets it
     * from the display metrics before splitting.
     */
    private int displayWidth;
    private int mTagGroupAlignment;
    private ArrayList<SVTag> mTagList;
    /**
     * The value -1 disables the exclusive-tag behaviour in handleClick.
     */
    private int mSingleSelectionIndex;
    /**
     * This list holds one horizontal container per row, in top-to-bottom order.
     */
    private ArrayList<LinearLayout> mTagContainerList;

    public SVTagGroup(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVTagGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVTagGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(Context context, AttributeSet attrs) {

        setOrientation(LinearLayout.VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVTagGroup);
        // getResourceId returns 0 when the attribute is absent, which is why 0 means no array was
        // given.
        int xmlResourceID = typedArray.getResourceId(R.styleable.SVTagGroup_tagNames, 0);

        if (xmlResourceID != 0) {
            mTagTexts = getResources().getStringArray(xmlResourceID);
        } else {
            mTagTexts = new String[]{"", ""};
        }

        mTagList = new ArrayList<>();

        //Reading the alignment from the attributes
        mTagGroupAlignment = typedArray.getInteger(R.styleable.SVTagGroup_android_gravity, Gravity.START);
        mSingleSelectionIndex = typedArray.getInteger(R.styleable.SVTagGroup_singleSelectionIndex, -1);
        mTagContainerList = new ArrayList<>();
        typedArray.recycle();

        inflateLayout();

    }

    private void inflateLayout() {

        // One params instance is shared by every tag, giving each a 4 dp right margin.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, Utils.getDpValue(getContext(), 4), 0);


        // A rebuild creates new SVTag instances, so selection state from earlier tags is not
        // carried over.
        mTagList.clear();
        mTagContainerList.clear();
        removeAllViews();
        displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        if (mTagTexts != null && mTagTexts.length > 0) {

            // An index outside the new array becomes -1 and stays -1 for later rebuilds. For
            // example, index 3 with three names becomes -1.
            mSingleSelectionIndex = mSingleSelectionIndex >= 0 && mSingleSelectionIndex < mTagTexts.length ? mSingleSelectionIndex : -1;

            for (String tagText : mTagTexts) {

                SVTag newTagView = getNewSVTag();
                newTagView.setLayoutParams(layoutParams);
                newTagView.setText(tagText);
                newTagView.setSingleLine();
                newTagView.setEllipsize(TextUtils.TruncateAt.END);
                newTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(v);
                    }
                });
                mTagList.add(newTagView);
            }

            //Formatting the layout for tag separators
            ArrayList<Integer> positionList = new ArrayList<>();
            int currentSum = 0;
            int noOfRows = 0;

            //Adding each width of the tag to determine a new line position
            for (int i = 0; i < mTagList.size(); i++) {
                // A spec of 0 is UNSPECIFIED with size 0, so each tag reports its natural
                // single-line width.
                mTagList.get(i).measure(0, 0);
                // 8 dp is added to each tag's measured width before it counts toward the row.
                int currentTagWidth = mTagList.get(i).getMeasuredWidth() + Utils.getDpValue(getContext(), 8);

                currentSum = currentSum + currentTagWidth;
                // Example with a width of 1080 and widths of 500, 500 and 300: the sum reaches
                // 1300 at index 2, so 2 is recorded as a break and the sum resets. Tag 2 is
                // counted again and gives 300, which leaves rows [0,1] and [2].
                if (currentSum >= displayWidth) {

                    if ((currentSum != currentTagWidth) || (currentTagWidth < displayWidth)) {
                        noOfRows++;
                        positionList.add(i);
                        currentSum = 0;
                        // Stepping back makes the loop count the tag that overflowed again as the
                        // first tag of the new row.
                        i--;
                    } else {
                        noOfRows++;
                        positionList.add(i + 1);
                        currentSum = 0;
                    }
                }
            }

            //Adding the end view position
            positionList.add(mTagList.size());

            // A non-zero remainder means the last tags formed a row that never overflowed, so that
            // row is counted here.
            if (currentSum > 0 && currentSum < displayWidth) {
                noOfRows++;
            }

            LayoutParams tagContainerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagContainerLayoutParams.setMargins(0, 0, 0, Utils.getDpValue(getContext(), 8));

            //Based on no of rows, create the tag container and add it to a list
            for (int i = 0; i < noOfRows; i++) {

                LinearLayout tagContainer = new LinearLayout(getContext());
                tagContainer.setOrientation(LinearLayout.HORIZONTAL);
                tagContainer.setLayoutParams(tagContainerLayoutParams);
                int startPosition;

                if (i == 0) {
                    startPosition = 0;
                } else {
                    startPosition = positionList.get(i - 1);
                }

                // With a single row, all tags go into it. Otherwise row i spans from the previous
                // break up to positionList[i].
                int endPosition = noOfRows == 1 ? mTagList.size() : positionList.get(i);

                for (int currentPosition = startPosition; currentPosition < endPosition; currentPosition++) {
                    tagContainer.addView(mTagList.get(currentPosition));
                }
                addView(tagContainer);
                mTagContainerList.add(tagContainer);
            }
        }
        setTagGroupAlignment(mTagGroupAlignment);

    }

    /**
     * Every row shares the same params instance, so the gravity set here is the same object for
     * all rows.
     */
    private void setTagGroupAlignment(int mTagGroupAlignment) {

        for (LinearLayout child : mTagContainerList) {
            ((LayoutParams) child.getLayoutParams()).gravity = mTagGroupAlignment;
        }
    }

    /**
     * This changes only the row gravity, without rebuilding tags, so selection state is kept.
     */
    public void setAlignment(int alignment) {
        mTagGroupAlignment = alignment;
        setTagGroupAlignment(alignment);
    }

    /**
     * This rebuilds everything and clamps the existing single-selection index against the new
     * length.
     */
    public void setTagGroupTexts(String[] mTagTexts) {
        this.mTagTexts = mTagTexts;
        inflateLayout();
    }

    public String[] getTagGroupText() {
        return mTagTexts;
    }

    public int getAlignment() {
        return mTagGroupAlignment;
    }

    public ArrayList<SVTag> getTagList() {
        return mTagList;
    }

    public SVTag getNewSVTag() {
        return new SVTag(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        displayWidth = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The result is in display order and is empty when nothing is selected.
     */
    public ArrayList<SVTag> getSelectedTags() {

        ArrayList<SVTag> selectedTags = new ArrayList<>();

        for (int currentPosition = 0; currentPosition < mTagList.size(); currentPosition++) {

            if (mTagList.get(currentPosition).isSelected()) {
                selectedTags.add(mTagList.get(currentPosition));
            }
        }
        return selectedTags;
    }

    private void handleClick(View v) {

        SVTag selectedTag = null;

        if (v instanceof SVTag) {
            selectedTag = (SVTag) v;
        }

        // When the exclusive tag, matched by text, is selected, every tag with different text is
        // deselected.
        if (selectedTag != null && selectedTag.isSelected() && mSingleSelectionIndex != -1 && selectedTag.getText().equals(mTagList.get(mSingleSelectionIndex).getText())) {

            for (int currentPosition = 0; currentPosition < mTagList.size(); currentPosition++) {

                if (!mTagList.get(currentPosition).getText().equals(selectedTag.getText())) {
                    mTagList.get(currentPosition).setSelected(false);
                }
            }

        } else if (selectedTag != null && mSingleSelectionIndex != -1 && selectedTag.getText().equals(mTagList.get(mSingleSelectionIndex).getText())) {

            // When the exclusive tag is clicked but not selected, it is selected again, so it
            // cannot be turned off by clicking it.
            selectedTag.setSelected(true);

        } else if (mSingleSelectionIndex != -1) {

            // For any other tag, the exclusive tag is selected only when no tag is selected and is
            // deselected otherwise. For example, with ["All","A"] and index 0, selecting A clears
            // All, and deselecting A as the last selected tag selects All again.
            if (getSelectedTags().size() == 0) {
                mTagList.get(mSingleSelectionIndex).setSelected(true);
            } else {
                mTagList.get(mSingleSelectionIndex).setSelected(false);
            }
        }
    }
}
