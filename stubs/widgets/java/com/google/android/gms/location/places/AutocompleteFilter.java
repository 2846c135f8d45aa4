/*
 * Stand-in for AutocompleteFilter of the legacy Google Places API for Android, which no registry
 * serves any more. It carries the type of place a search asks for.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {

    private final int typeFilter;

    private AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public static class Builder {

        private int typeFilter;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
