package com.lorratro.lorratro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The camera countdown's number; its round look comes from the layout's oval background.
 */
class CircularTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
