/*
 * Wraps one message text for a recycler list row; the text is fixed once the object is built.
 */
package com.mivorio.dev540689.app521311.RecyclerData;

/**
 * A message row for activities.RecyclerViewAdapter.
 */
public class msgsList {
    private final String name;

    public msgsList(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
