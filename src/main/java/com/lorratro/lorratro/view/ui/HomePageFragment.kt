package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorratro.lorratro.R

/**
 * The home screen inside HomePageActivity. It hosts the child graph (home_fragment_nav_host) and
 * hands that graph's controller to the activity, which routes back presses through it.
 */
class HomePageFragment : Fragment(R.layout.fragment_home_page) {

    interface HomePageNavListener {
        fun onNavControllerReady(navController: NavController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHostFragment = childFragmentManager.findFragmentById(R.id.home_fragment_nav_host) as NavHostFragment
        (activity as? HomePageNavListener)?.onNavControllerReady(navHostFragment.navController)
    }
}
