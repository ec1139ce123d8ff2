/*
 * View subclass that adds no behaviour of its own. Its three constructors only pass their
 * arguments to View's matching constructors, so it can be inflated from XML or created in code.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaskedTextView extends View
{

	public MaskedTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MaskedTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MaskedTextView(Context context)
	{
		super(context);
	}
	
}
