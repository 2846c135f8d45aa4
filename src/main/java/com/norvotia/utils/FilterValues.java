/*
 * Keeps the current filter choices in static fields shared by every caller in the process. Getters
 * return the stored array or set itself, not a copy, so changes made through them affect every
 * caller; setters replace the reference.
 */
package com.norvotia.utils;

import java.util.HashSet;
import java.util.Set;

public class FilterValues {

    /**
     * Null until setAge is called, so getAge returns null before that.
     */
    private static int[] age;
    /**
     * Defaults to 0 until setMiles is called.
     */
    private static int miles;
    private static int[] price;
    /**
     * The sets start empty, but their setters may swap in any set, including null.
     */
    private static Set<String> selectedCategory = new HashSet<String>();
    private static Set<String> selectedActivity = new HashSet<String>();
    private static Set<String> selectedRating = new HashSet<String>();

    public static int[] getAge() {
        return age;
    }

    public static void setAge(int[] age) {
        FilterValues.age = age;
    }

    public static int getMiles() {
        return miles;
    }

    public static void setMiles(int miles) {
        FilterValues.miles = miles;
    }

    public static int[] getPrice() {
        return price;
    }

    public static void setPrice(int[] price) {
        FilterValues.price = price;
    }


    public static Set<String> getSelectedCategory() {
        return selectedCategory;
    }

    public static void setSelectedCategory(Set<String> selectedCategory) {
        FilterValues.selectedCategory = selectedCategory;
    }


    public static Set<String> getSelectedActivity() {
        return selectedActivity;
    }

    public static void setSelectedActivity(Set<String> selectedActivity) {
        FilterValues.selectedActivity = selectedActivity;
    }


    public static Set<String> getSelectedRating() {
        return selectedRating;
    }

    public static void setSelectedRating(Set<String> selectedRating) {
        FilterValues.selectedRating = selectedRating;
    }


}
