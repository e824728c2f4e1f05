/*
 * Base binding for the login layout. Its constructor accepts every mapped view but keeps only the
 * root FrameLayout, exposed as frameContainer. The remaining buttons, texts, images and containers
 * are dropped after the super call.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

public abstract class LoginPerfectBindingBase extends ViewDataBinding
{
    /**
     * Set from slot 0 of the bindings array, the same view as the binding root.
     */
    public final FrameLayout frameContainer;

    public LoginPerfectBindingBase(final Object bindingComponent, final View root, final int n, final TextView alreadyHaveAccount, final TextView continueWithEmail, final LoginButton loginButton, final RelativeLayout relativeLayout, final RelativeLayout relativeLayout2, final TextView textView, final ImageView imageView, final TextView textView2, final ImageView imageView2, final LinearLayout linearLayout, final RelativeLayout relativeLayout3, final TextView textView3, final FrameLayout frameContainer, final ScrollView scrollView, final TextView textView4) {
        super(bindingComponent, root, n);
        this.frameContainer = frameContainer;
    }
}
