package app.nav.tracker;

import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment;

/**
 * Holds only the given fragment and declares no methods of its own.
 */
public final class SelfieTrackerHolder implements y.a.a.d.e_2 {
    public final SelfieTrackerFragment fragment;

    public SelfieTrackerHolder(SelfieTrackerFragment fragment) {
        this.fragment = fragment;
    }
}
