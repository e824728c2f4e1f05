/*
 * Shows a message bubble tied to a given view, with the title hidden and only the description
 * visible. The message view, the target view, half its width, 200 ms timings, an interpolator and
 * the callback listener are built into one target. That target replaces the contents of the
 * helper's e list, and then the helper's c view fades from transparent to opaque over 300 ms.
 */
package app.ui.message

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorratro.lorratro.R
import java.lang.ref.WeakReference
import y.b.a.d
import y.b.a.e_2

object SimpleMessageHelper {

    @JvmStatic
    fun showSimpleMessage(
        activity: FragmentActivity,
        view: View,
        title: String,
        description: String,
        callback: ((Boolean) -> Unit)?
    ) {
        val targetViewHelper = e_2(activity, null)
        val activityRef = WeakReference<Context>(activity)
        OvershootInterpolator()
        val viewRef = WeakReference(view)
        // Half the measured width, for example 120f for a 240 px view; it is 0 if the view has not
        // been measured yet.
        val x: Float = view.measuredWidth / 2.0f
        val delayAnimation: Long = 200
        val delayCallback: Long = 200
        val interpolator = e.s.a.a.b_2()
        val listener = BooleanCallbackTarget(callback)

        val context = activityRef.get() ?: throw IllegalStateException("activity is null")
        val targetView = viewRef.get()
        val messageView = LayoutInflater.from(context).inflate(R.layout.layout_simple_message, null)
        // Inflating with a null parent sets no layout params, so full width and wrapped height are
        // given explicitly.
        messageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        messageView.findViewById<TextView>(R.id.title).visibility = View.GONE
        messageView.findViewById<TextView>(R.id.description).text = description

        val target = y.b.a.f.b_2(
            0.0f, 0.0f, 0.0f, 0.0f, x, 0.0f, 0.0f, 0.0f, 0.0f,
            messageView, targetView, delayAnimation, null, delayCallback, interpolator, listener
        )
        val targets = listOf(target)
        // Clearing before adding leaves exactly this one target in the list.
        targetViewHelper.e.clear()
        targetViewHelper.e.addAll(targets)

        // fades the overlay in before the targets are shown
        val animator = ObjectAnimator.ofFloat(targetViewHelper.c.get(), "alpha", 0.0f, 1.0f)
        animator.duration = 300L
        animator.addListener(d(targetViewHelper))
        animator.start()
    }

}
