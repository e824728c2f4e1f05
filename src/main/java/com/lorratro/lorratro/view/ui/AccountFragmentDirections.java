/*
 * Wraps the graph's account-to-edit-email action id in directions with no arguments, for a
 * NavController to navigate.
 */
package com.lorratro.lorratro.view.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

/**
 * Directions from the account screen: edit email.
 */
public class AccountFragmentDirections {
    /**
     * Private, so the class only serves its static factory.
     */
    private AccountFragmentDirections() {
    }

    public static NavDirections actionAccountFragmentToEditEmailFragment() {
        return new ActionOnlyNavDirections(R.id.action_accountFragment_to_editEmailFragment);
    }
}
