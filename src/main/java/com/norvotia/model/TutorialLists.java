/*
 * Plain data holder for one tutorial page, storing a single int image value.
 */
package com.norvotia.model;

public class TutorialLists {

    private int tutorial_image;

    public int getTutorial_image() {
        return tutorial_image;
    }

    public void setTutorial_image(int tutorial_image) {
        this.tutorial_image = tutorial_image;
    }
}
