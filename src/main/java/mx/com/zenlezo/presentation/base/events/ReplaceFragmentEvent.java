/*
 * Holds one Fragment for whoever receives this event, and getFragment returns the instance given
 * to the constructor.
 */
package mx.com.zenlezo.presentation.base.events;

import androidx.fragment.app.Fragment;

public class ReplaceFragmentEvent {
    private Fragment fragment;

    public ReplaceFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
