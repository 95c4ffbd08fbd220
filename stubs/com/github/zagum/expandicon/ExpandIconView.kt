// Stand-in for the ExpandIconView of the com.github.zagum:expand-icon library, which the registry here
// does not serve. The app only binds and inflates it, so it is a plain View.
package com.github.zagum.expandicon

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ExpandIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
