/*
 * Extends the design-library TabLayout and, right after each superclass constructor, sets its
 * private start and end tab padding to zero through reflection.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * A base class for a common Tab Layout
 */

public class SVTabLayout extends TabLayout
{
    public SVTabLayout(Context context)
    {
        super(context);
        initPadding();
    }

    public SVTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPadding();
    }

    public SVTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPadding();
    }

    /**
     * removes the default start and end padding of the tabs via reflection
     */

    private void initPadding()
    {
        try
        {
            // The names must match the superclass's private fields exactly, or getDeclaredField
            // throws NoSuchFieldException.
            Field field_tab_padding_start = TabLayout.class.getDeclaredField("mTabPaddingStart");
            field_tab_padding_start.setAccessible(true);
            field_tab_padding_start.set(this, 0);

            Field field_tab_padding_end = TabLayout.class.getDeclaredField("mTabPaddingEnd");
            field_tab_padding_end.setAccessible(true);
            field_tab_padding_end.set(this, 0);
        }
        catch(NoSuchFieldException exception)
        {
            // On either failure the stack trace is printed and the default padding stays.
            exception.printStackTrace();
        }
        catch(IllegalAccessException exception)
        {
            exception.printStackTrace();
        }
    }
}
