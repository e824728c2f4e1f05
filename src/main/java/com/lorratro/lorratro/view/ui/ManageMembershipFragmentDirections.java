/*
 * Wraps the graph's plan-list-to-contact-support action id in directions with no arguments, a new
 * object on each call for a NavController to navigate.
 */
package com.lorratro.lorratro.view.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

/**
 * Directions from the plan list: contact support, before a cancellation.
 */
public class ManageMembershipFragmentDirections {
    /**
     * Private, so only the static factory is used.
     */
    private ManageMembershipFragmentDirections() {
    }

    public static NavDirections actionManageMembershipFragmentToContactSupportFragment() {
        return new ActionOnlyNavDirections(R.id.action_manageMembershipFragment_to_contactSupportFragment);
    }
}
