/*
 * Abstract binding that stores eleven of the layout's views in public final fields: images, text
 * inputs, labels, a divider, a scroll container and a loading bar. It also holds a protected
 * CreatePostViewModel that getViewModel reads and that a subclass's setViewModel supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.lorratro.view.ui.customviews.LorratroProgressBar;

import app.nav.community.post.CreatePostViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it; getViewModel returns it as is.
     */
    protected CreatePostViewModel mViewModel;

    public final ImageView avatarImage;

    public final ImageView closeIcon;

    public final ImageView coverImage;

    public final TextView bioText;

    public final TextInputEditText bioInput;

    /**
     * Holds paramView3, the second plain View argument; the first, paramView2, is not stored.
     */
    public final View divider;

    public final ImageView editIcon;

    public final TextInputEditText nameInput;



    public final ScrollView scrollContainer;

    public final LorratroProgressBar loadingBar;
    public final TextView titleText;



    /**
     * The four guidelines and paramView2 are accepted but dropped. The first TextInputEditText
     * goes to nameInput and the second, the last argument, to bioInput. The two TextViews go to
     * titleText and bioText in that order, and the ImageViews go to avatarImage, coverImage,
     * closeIcon and editIcon.
     */
    public ProfileEditBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, View paramView2, LorratroProgressBar paramLorratroProgressBar, ImageView paramImageView3, TextView paramTextView1, Guideline guideStart, Guideline guideEnd, Guideline guideTop, Guideline guideBottom, TextInputEditText paramTextInputEditText1, View paramView3, ScrollView paramScrollView, TextView paramTextView2, ImageView paramImageView4, TextInputEditText paramTextInputEditText2) {
        super(paramObject, paramView, paramInt);
        this.avatarImage = paramImageView1;
        this.coverImage = paramImageView2;
        this.loadingBar = paramLorratroProgressBar;
        this.closeIcon = paramImageView3;
        this.titleText = paramTextView1;
        this.nameInput = paramTextInputEditText1;
        this.divider = paramView3;
        this.scrollContainer = paramScrollView;
        this.bioText = paramTextView2;
        this.editIcon = paramImageView4;
        this.bioInput = paramTextInputEditText2;
    }

    public abstract void setViewModel(CreatePostViewModel paramCreatePostViewModel);

    public CreatePostViewModel getViewModel() {
        return mViewModel;
    }

}
