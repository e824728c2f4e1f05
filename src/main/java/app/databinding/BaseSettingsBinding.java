/*
 * Abstract binding holding three labels, a root and a footer ConstraintLayout. It also has a
 * public UpsellPlanViewModel field whose setter is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.UpsellPlanViewModel;

public abstract class BaseSettingsBinding extends ViewDataBinding {

    /**
     * Not set by the constructor, so it stays null until a subclass's setViewModel or a caller
     * assigns it.
     */
    public UpsellPlanViewModel viewModel;

    public final TextView firstLabel;
    public final ConstraintLayout footerLayout;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Both guidelines and the first and fifth TextViews are not stored. paramTextView2 to
     * paramTextView4 become firstLabel, secondLabel and thirdLabel. rootLayout is declared further
     * down but is a final field, so it must be assigned here.
     */
    public BaseSettingsBinding(Object paramObject, View paramView, int paramInt, Guideline guideStart, Guideline guideEnd, ConstraintLayout paramConstraintLayout1, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, ConstraintLayout paramConstraintLayout2) {
        super(paramObject, paramView, paramInt);
        this.rootLayout = paramConstraintLayout1;
        this.firstLabel = paramTextView2;
        this.secondLabel = paramTextView3;
        this.thirdLabel = paramTextView4;
        this.footerLayout = paramConstraintLayout2;
    }

    public final ConstraintLayout rootLayout;

    public abstract void setViewModel(UpsellPlanViewModel paramUpsellPlanViewModel);

}
