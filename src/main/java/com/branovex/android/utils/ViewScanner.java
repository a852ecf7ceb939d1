/*
 * Looks up one view by id and checks its type. It returns the match as a zero- or one-element
 * collection of (id, view) pairs.
 */
package com.branovex.android.utils;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.logutils.Log;

import java.util.Collection;
import java.util.Collections;

public class ViewScanner {

    private ViewScanner() {

    }

    public static Collection<Pair<Integer, View>> scanComponentView(ViewGroup componentView, int componentId, Class clazz) {
        final View view = componentView.findViewById(componentId);
        // A missing view is not an error: it is logged and an empty immutable list is returned. A
        // view of the wrong type, by contrast, throws IllegalArgumentException.
        if(view == null) {
            Log.i("ViewScanner", clazz.getSimpleName() + " not found");
            return Collections.emptyList();
        } else {
            if(!clazz.isInstance(view)) {
                throw new IllegalArgumentException("ViewScanner: Expected View with id " + componentId + " to be a " + clazz.getSimpleName());
            }
            Log.i("ViewScanner", "Found " + view.getClass().getSimpleName() + ": " + view);
            return Collections.singletonList(new Pair<Integer, View>(componentId, view));
        }
    }
}
