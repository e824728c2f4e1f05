/*
 * Supplies one shared TabLayoutMediator tab strategy whose onConfigureTab does nothing, leaving
 * each tab as the mediator created it.
 */
package app.analysis.registration.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class DefaultArgs implements TabLayoutMediator.TabConfigurationStrategy {
    public static final DefaultArgs INSTANCE = new DefaultArgs();

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {}
}
