/*
 * Binds the login view tree, mapped by id into 15 slots with the root frame in slot 0, and carries
 * no data. Its single dirty bit is set at construction and by invalidateAll, and executeBindings
 * only clears it. Nothing is observed, so onFieldChange never asks for a rebind, and the binding's
 * work is limited to handing views to its base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.lorratro.lorratro.R;

public class LoginPerfectBinding extends LoginPerfectBindingBase
{
    /**
     * Ids fill slots 1 to 14, and mapBindings places the root in slot 0 itself, so 15 slots are
     * requested below.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        (viewIds = new SparseIntArray()).put(R.id.login_perfect_wrapper, 1);
        LoginPerfectBinding.viewIds.put(R.id.sv_login_perfect, 2);
        LoginPerfectBinding.viewIds.put(R.id.ll_login_perfect, 3);
        LoginPerfectBinding.viewIds.put(R.id.continue_with_google_button, 4);
        LoginPerfectBinding.viewIds.put(R.id.googleTextView, 5);
        LoginPerfectBinding.viewIds.put(R.id.googleImage, 6);
        LoginPerfectBinding.viewIds.put(R.id.facebookParent, 7);
        LoginPerfectBinding.viewIds.put(R.id.continueWithFacebook, 8);
        LoginPerfectBinding.viewIds.put(R.id.facebookTextView, 9);
        LoginPerfectBinding.viewIds.put(R.id.imageIcon, 10);
        LoginPerfectBinding.viewIds.put(R.id.continueWithEmail, 11);
        LoginPerfectBinding.viewIds.put(R.id.alreadyHaveAccount, 12);
        LoginPerfectBinding.viewIds.put(R.id.termsOfUse, 13);
        LoginPerfectBinding.viewIds.put(R.id.privacyPolicy, 14);
    }

    public LoginPerfectBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, LoginPerfectBinding.viewIds));
    }

    private LoginPerfectBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slots follow the base constructor's parameter order, for example slot 12
        // (alreadyHaveAccount) first and slot 13 (termsOfUse) last. Slot 8 must hold a
        // LoginButton, or the cast throws ClassCastException.
        super(dataBindingComponent, view, 0, (TextView) bindings[12],
                (TextView) bindings[11],
                (LoginButton) bindings[8],
                (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[7],
                (TextView) bindings[9],
                (ImageView) bindings[6],
                (TextView) bindings[5],
                (ImageView) bindings[10],
                (LinearLayout) bindings[3],
                (RelativeLayout) bindings[1],
                (TextView) bindings[14],
                (FrameLayout) bindings[0],
                (ScrollView) bindings[2],
                (TextView) bindings[13]);
        this.dirtyFlags = -1L;
        // Clears the tag mapBindings used to find the root frame, which is slot 0.
        this.frameContainer.setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be retrieved from
        // the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0 is the only flag, and it stays set until the pass requested next has run.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears bit 0.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No fields are observed, so changes never mark this binding dirty.
        return false;
    }
}
