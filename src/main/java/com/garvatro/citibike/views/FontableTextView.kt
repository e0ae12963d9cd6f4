/*
 * A TextView that applies a custom font, read from its XML attributes through setCustomFont,
 * whenever it is built with an attribute set.
 */
package com.garvatro.citibike.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.setCustomFont

class FontableTextView : TextView {
    /**
     * Built from code with no attributes, so no custom font is applied.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Skipped in the layout editor's preview, where isInEditMode is true, so the preview draws
        // without the custom font.
        if (!isInEditMode) {
            setCustomFont(this, context, attrs, R.styleable.com_garvatro_citibike_helpers_FontableTextView, 0)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            setCustomFont(this, context, attrs, R.styleable.com_garvatro_citibike_helpers_FontableTextView, 0)
        }
    }
}
