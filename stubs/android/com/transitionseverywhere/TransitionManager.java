// Stand-in for transitionseverywhere's TransitionManager (its published build needs the old support library, which no
// registry serves): delegates to the platform's android.transition.TransitionManager.
package com.transitionseverywhere;

import android.transition.Transition;
import android.view.ViewGroup;

public class TransitionManager {
    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot);
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
